/*
 * Header for a template screen, showing a running chronometer, a progress bar, and a section title
 * and counter, with labels taken from LiteralsDatasource. No constructor inflates anything.
 * initView must run first, because it inflates the layout, binds every field and stores the data
 * source that setSectionCounter reloads. Until then each other method touches a null view. The
 * chronometer base, once set by initChronometer, is also what getElapsedTime measures from.
 */
package apploading.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import apploading.android.R;
import apploading.android.app.literals.LiteralsDatasource;
import apploading.domain.Literals;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TemplateHeaderView extends LinearLayout {

    @BindView(R.id.template_chronometer)
    Chronometer chronometer;
    @BindView(R.id.txt_time)
    TextView txtTimeLabel;
    @BindView(R.id.template_progressbat)
    ProgressBar progressbar;
    @BindView(R.id.layout_section_info)
    LinearLayout layoutSectionInfo;
    @BindView((R.id.txt_section_hint))
    TextView txtSectionCounter;
    @BindView((R.id.txt_section_title))
    TextView txtSectionTitleLabel;

    private LiteralsDatasource literalsDatasource;

    public TemplateHeaderView(Context context) {
        super(context);
    }

    public TemplateHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public TemplateHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initView(LiteralsDatasource literalsDatasource) {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_template_header, this);
        ButterKnife.bind(this);
        this.literalsDatasource = literalsDatasource;
        // Literals are loaded here only for the time label; the section label is reloaded on each
        // counter update.
        Literals literals = literalsDatasource.load();

        txtTimeLabel.setText(literals.templateTime);
        progressbar.setProgress(0);
    }

    public void initChronometer(long lastStopTime) {
        // Moving the base back by lastStopTime resumes the count. With 30000 the display starts at
        // 00:30, and getElapsedTime returns about 30000 right away.
        this.chronometer.setBase(SystemClock.elapsedRealtime() - lastStopTime);
        this.chronometer.start();
    }

    public void setSectionName(String sectionName) {
        txtSectionTitleLabel.setText(sectionName);
    }

    @SuppressLint("DefaultLocale")
    public void setSectionCounter(int currentSectionIndex, int totalSections) {
        Literals literals = literalsDatasource.load();
        // The index is zero-based: index 0 of 5 sections shows the section label followed by 1/5.
        int currentSectionNumber = currentSectionIndex + 1;
        String counter = String.format("%s %d/%d", literals.templateSection, currentSectionNumber, totalSections);
        txtSectionCounter.setText(counter);
    }

    public long getElapsedTime() {
        // Reads the clock against the base, so the value keeps growing after stopChronometer,
        // which only freezes the display.
        return SystemClock.elapsedRealtime() - chronometer.getBase();
    }

    public void stopChronometer() {
        this.chronometer.stop();
    }

    public void hideSectionInfo() { layoutSectionInfo.setVisibility(View.GONE); }

    public void showSectionInfo() { layoutSectionInfo.setVisibility(View.VISIBLE); }

    public void setProgressbarMax(int maxProgress) {
        this.progressbar.setMax(maxProgress);
    }

    /**
     * ProgressBar clamps the value to the range 0 to the max set in setProgressbarMax.
     */
    public void setTemplateProgress(int progress) {
        this.progressbar.setProgress(progress);
    }
}
