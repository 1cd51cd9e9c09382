/*
 * Gives typed access to the views of the article detail layout and to the three values bound into
 * it: an item decoration, an image adapter and the article itself. Static inflate and bind methods
 * build an instance from the activity_article_detail layout, either by inflating it or by
 * attaching to a view that was already inflated. The view fields are fixed once the constructor
 * runs. Subclasses supply the setters, which decide how a new value reaches the views, while the
 * getters here return the last value stored.
 */
package hu.peltafen.onkormanyzatom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import hu.peltafen.onkormanyzatom.R;
import hu.peltafen.onkormanyzatom.data.model.Article;
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleImagesAdapter;
import hu.peltafen.onkormanyzatom.view.custom.PlaceholderImageView;
import hu.peltafen.onkormanyzatom.view.custom.SpaceItemDecoration;

/**
 * Abstract so that the concrete binding can provide the setters and the rebinding logic, while
 * callers depend only on these fields and factory methods.
 */
public abstract class ActivityArticleDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null, set once from the constructor arguments; this WebView
   * shows the article body.
   */
  @NonNull
  public final WebView article;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView date;

  @NonNull
  public final View fakeStreamView;

  @NonNull
  public final PlaceholderImageView image;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final ConstraintLayout imagesContainer;

  @NonNull
  public final TextView lead;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final ConstraintLayout streamContainer;

  @NonNull
  public final PlayerView streamPlayer;

  @NonNull
  public final TextView streamWarningText;

  @NonNull
  public final ConstraintLayout youtubeContainer;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  @NonNull
  public final TextView youtubeWarningText;

  /**
   * Held for the subclass to read; nothing in this class applies it to the image list.
   */
  @Bindable
  protected SpaceItemDecoration mItemDecoration;

  @Bindable
  protected ArticleImagesAdapter mImagesAdapter;

  /**
   * Last article passed to setArticle, or null before any call; getArticle returns exactly this
   * value.
   */
  @Bindable
  protected Article mArticle;

  /**
   * The view arguments arrive in a fixed order that a subclass must match with the slots it maps
   * from the layout; _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivityArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView article, ImageView back, TextView date, View fakeStreamView,
      PlaceholderImageView image, RecyclerView images, ConstraintLayout imagesContainer,
      TextView lead, LinearLayout scrollContent, ConstraintLayout streamContainer,
      PlayerView streamPlayer, TextView streamWarningText, ConstraintLayout youtubeContainer,
      YouTubePlayerView youtubePlayer, TextView youtubeWarningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.article = article;
    this.back = back;
    this.date = date;
    this.fakeStreamView = fakeStreamView;
    this.image = image;
    this.images = images;
    this.imagesContainer = imagesContainer;
    this.lead = lead;
    this.scrollContent = scrollContent;
    this.streamContainer = streamContainer;
    this.streamPlayer = streamPlayer;
    this.streamWarningText = streamWarningText;
    this.youtubeContainer = youtubeContainer;
    this.youtubePlayer = youtubePlayer;
    this.youtubeWarningText = youtubeWarningText;
  }

  /**
   * Implementations decide whether storing a new value also schedules a refresh of the views.
   */
  public abstract void setItemDecoration(@Nullable SpaceItemDecoration itemDecoration);

  @Nullable
  public SpaceItemDecoration getItemDecoration() {
    return mItemDecoration;
  }

  public abstract void setImagesAdapter(@Nullable ArticleImagesAdapter imagesAdapter);

  @Nullable
  public ArticleImagesAdapter getImagesAdapter() {
    return mImagesAdapter;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_article_detail under root, attaches only when attachToRoot is true, and
    // returns the binding built for the new views.
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, null, false, component);
  }

  public static ActivityArticleDetailBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call looks the binding up by the activity_article_detail layout id, and the
    // cast relies on the view having come from that layout.
    return (ActivityArticleDetailBinding)bind(component, view, R.layout.activity_article_detail);
  }
}
