package apploading.domain.template;

/**
 * Slider options parsed by Gson from a slider question's extra info.
 */
public class ExtraInfoSlider {

    private float min;
    private float max;
    private float initial;
    private float interval;

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public float getInitial() {
        return initial;
    }

    public float getInterval() {
        return interval;
    }
}
