package hu.peltafen.onkormanyzatom;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hu.peltafen.onkormanyzatom.databinding.ActivityArticleDetailBindingImpl;

/**
 * Written by hand in the form the data-binding compiler would generate it, which does not run
 * here: it maps the one binding layout to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_ACTIVITY_ARTICLE_DETAIL = "layout/activity_article_detail_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.activity_article_detail) {
      return null;
    }
    Object tag = view.getTag();
    if (TAG_ACTIVITY_ARTICLE_DETAIL.equals(tag)) {
      return new ActivityArticleDetailBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_ACTIVITY_ARTICLE_DETAIL.equals(tag) ? R.layout.activity_article_detail : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
