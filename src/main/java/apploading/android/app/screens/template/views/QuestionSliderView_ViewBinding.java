/*
 * Connects QuestionSliderView's slider, sliderMin and sliderMax fields to the question_slider
 * AppCompatSeekBar and the two label TextViews in a source view, after the base binding has set up
 * the inherited fields. unbind sets all three fields to null before the base unbind runs. A second
 * call throws IllegalStateException because target has already been cleared.
 */
package apploading.android.app.screens.template.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import apploading.android.R;

import butterknife.internal.Utils;

public class QuestionSliderView_ViewBinding extends QuestionBaseView_ViewBinding {
  private QuestionSliderView target;

  @UiThread
  public QuestionSliderView_ViewBinding(QuestionSliderView target) {
    // The view itself is the source in which all three views are looked up.
    this(target, target);
  }

  @UiThread
  public QuestionSliderView_ViewBinding(QuestionSliderView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once if its id is missing from the layout or has an unexpected type.
    target.slider = Utils.findRequiredViewAsType(source, R.id.question_slider, "field 'slider'", AppCompatSeekBar.class);
    target.sliderMin = Utils.findRequiredViewAsType(source, R.id.txt_question_slider_min, "field 'sliderMin'", TextView.class);
    target.sliderMax = Utils.findRequiredViewAsType(source, R.id.txt_question_slider_max, "field 'sliderMax'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionSliderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.slider = null;
    target.sliderMin = null;
    target.sliderMax = null;

    super.unbind();
  }
}
