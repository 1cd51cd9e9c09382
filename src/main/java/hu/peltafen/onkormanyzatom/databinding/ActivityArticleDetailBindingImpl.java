/*
 * Connects the article detail layout's views to an Article and an image adapter, and refreshes
 * them lazily. Each setter records a bit in a dirty mask and requests a rebind. When the pending
 * pass runs, executeBindings takes and clears the mask, then updates only the view groups whose
 * bits are set. Bit 0x8 marks a full refresh: invalidateAll sets it when the binding is built, and
 * it also covers one-off styling such as elevations. Every read and write of the mask happens
 * under the instance's lock, so a setter called while a pass runs adds its bit for the next pass.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.R;

public class ActivityArticleDetailBindingImpl extends ActivityArticleDetailBinding  {

    /**
     * No included layouts are used, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to fixed slots 10 to 19 of the bindings
        // array; slots 0 to 9 are located through the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 10);
        sViewsWithIds.put(R.id.date, 11);
        sViewsWithIds.put(R.id.images_container, 12);
        sViewsWithIds.put(R.id.youtube_container, 13);
        sViewsWithIds.put(R.id.youtube_warning_text, 14);
        sViewsWithIds.put(R.id.youtube_player, 15);
        sViewsWithIds.put(R.id.stream_container, 16);
        sViewsWithIds.put(R.id.stream_warning_text, 17);
        sViewsWithIds.put(R.id.stream_player, 18);
        sViewsWithIds.put(R.id.fake_stream_view, 19);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Views that receive bound values but have no id, reachable only through their slot. Slot 0 is
     * the root CoordinatorLayout, slots 2 and 3 hold the category and title text, and slots 7 and
     * 8 are two cards that get elevation.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView7;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView8;

    public ActivityArticleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 20 slots, one for each view the binding needs, and the
        // private constructor then hands them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must follow the order of the parent constructor's view parameters; for
        // example, slot 6 becomes the article WebView and slot 1 the header image. Zero observable
        // fields are declared, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[19]
            , (hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the binding tags the layout used to mark these views, so they keep no leftover
        // tag values.
        this.article.setTag(null);
        this.back.setTag(null);
        this.image.setTag(null);
        this.images.setTag(null);
        this.lead.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (androidx.cardview.widget.CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.cardview.widget.CardView) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root so that a later bind on the same view can find this binding.
        setRootTag(root);
        // Schedules the first full pass, which is the pass that applies the one-off elevations and
        // the transparent WebView background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing drops any other bits, but 0x8 alone already selects every
        // branch of executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the three handled here, so callers can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (17 == variableId) {
            setItemDecoration((hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration) variable);
        }
        else if (15 == variableId) {
            setImagesAdapter((hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter) variable);
        }
        else if (5 == variableId) {
            setArticle((hu.peltafen.onkormanyzatom.data.model.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only. No dirty bit is set, no rebind is requested, and executeBindings
     * never reads it, so changing it does not touch the views.
     */
    public void setItemDecoration(@Nullable hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
    }
    public void setImagesAdapter(@Nullable hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter ImagesAdapter) {
        this.mImagesAdapter = ImagesAdapter;
        synchronized(this) {
            // Bit 0x2 limits the next pass to re-attaching the adapter to the image list, unless
            // other bits are also set.
            mDirtyFlags |= 0x2L;
        }
        // Informs property-change listeners on this binding; the views themselves change only when
        // the requested rebind runs.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setArticle(@Nullable hu.peltafen.onkormanyzatom.data.model.Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            // Bit 0x4 makes the next pass reread every article field and its category.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a setter called during this pass
        // sets its bit for a fresh pass and is not wiped out here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter imagesAdapter = mImagesAdapter;
        hu.peltafen.onkormanyzatom.data.model.Article article = mArticle;
        // Defaults used when the article or its category is null: null text and colour 0, which is
        // fully transparent.
        java.lang.String articleArticle = null;
        java.lang.String leadLead = null;
        java.lang.String headlineImageHeadlineImage = null;
        int backgroundColor = 0;
        java.lang.String nameName = null;
        java.lang.String titleTitle = null;
        int textColor = 0;
        hu.peltafen.onkormanyzatom.data.model.Article.Category category = null;

        // 0xc is 0x4 or 0x8. After only setArticle the mask is 0x4, and 0x4 & 0xc = 0x4, so the
        // article values are read. After only setImagesAdapter the mask is 0x2, and this block is
        // skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                if (article != null) {
                    // read article.category
                    category = article.getCategory();
                    // read article.title
                    titleTitle = article.getTitle();
                    // read article.article
                    articleArticle = article.getArticle();
                    // read article.lead
                    leadLead = article.getLead();
                    // read article.headlineImage
                    headlineImageHeadlineImage = article.getHeadlineImage();
                }


                // Category colours come from parseBackgroundColor and parseTextColor; with no
                // category, the label gets text colour 0 and tint 0.
                if (category != null) {
                    // read article.category.backgroundColor
                    backgroundColor = category.parseBackgroundColor();
                    // read article.category.name
                    nameName = category.getName();
                    // read article.category.textColor
                    textColor = category.parseTextColor();
                }
        }

                // Runs only on a full refresh, such as the first pass after construction;
                // setArticle alone gives 0x4 & 0x8 = 0, so elevations are not reapplied.
                if ((dirtyFlags & 0x8L) != 0) {

                    this.article.setBackgroundColor(getColorFromResource(this.article, R.color.transparent));
                    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.back, this.back.getResources().getDimension(R.dimen.default_elevation));
                    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.mboundView2, this.mboundView2.getResources().getDimension(R.dimen.default_elevation));
                    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.mboundView7, this.mboundView7.getResources().getDimension(R.dimen.default_elevation));
                    hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setElevationDependingBinding(this.mboundView8, this.mboundView8.getResources().getDimension(R.dimen.default_elevation));
                }
        if ((dirtyFlags & 0xcL) != 0) {

                // When the article is null, each call below still runs and receives null or 0
                // instead of being skipped.
                hu.peltafen.onkormanyzatom.util.BindingAdapterKt.loadHtmlBinding(this.article, articleArticle);
                hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageViewKt.load(this.image, headlineImageHeadlineImage);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lead, leadLead);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, nameName);
                this.mboundView2.setTextColor(textColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, titleTitle);
            // setBackgroundTintList exists only from API 21, so older devices keep the label's
            // default background.
            if(getBuildSdkInt() >= 21) {
                this.mboundView2.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(backgroundColor));
            }
        }
        // 0xa is 0x2 or 0x8, so the adapter is set on a full refresh or after setImagesAdapter.
        // For example, a mask of 0x4 gives 0x4 & 0xa = 0, and the list keeps its current adapter.
        if ((dirtyFlags & 0xaL) != 0) {

                hu.peltafen.onkormanyzatom.util.BindingAdapterKt.setAdapterBinding(this.images, imagesAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemDecoration
        flag 1 (0x2L): imagesAdapter
        flag 2 (0x4L): article
        flag 3 (0x8L): null
    flag mapping end*/
}
