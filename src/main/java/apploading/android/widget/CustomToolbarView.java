/*
 * A toolbar row inflated from the toolbar layout. It hands its title and three icon TextViews to
 * callers, who set their text and click handlers. Each constructor inflates and binds, so the
 * getters return bound views as soon as construction ends.
 */
package apploading.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import apploading.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CustomToolbarView extends LinearLayout {

  @BindView(R.id.toolbar_left_icon)
  TextView toolbarLeftIcon;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar_right_icon)
  TextView toolbarRightIcon;
  @BindView(R.id.toolbar_secondary_right_icon)
  TextView secondaryRightIcon;

  public CustomToolbarView(Context context) {
    super(context);
    initView();
  }

  public CustomToolbarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public CustomToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    // Inflating with this view as root adds the layout's views as its children, which is what lets
    // ButterKnife.bind(this) find their ids.
    LayoutInflater.from(getContext()).inflate(R.layout.toolbar, this);
    ButterKnife.bind(this);
  }

  public TextView getLeftIcon() { return toolbarLeftIcon; }

  public TextView getRightIcon() { return toolbarRightIcon; }

  public TextView getTitle() {
    return toolbarTitle;
  }

  public TextView getSecondaryRightIcon() { return secondaryRightIcon; }
}
