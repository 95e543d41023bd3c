/*
 * Supplies quick guide slides to a ViewPager, one inflated page per QuickguideData item. Each page
 * shows the item's icon text, title and description. Pages are added to and removed from the
 * container by hand, and the page view itself serves as the pager's key object. setNewData swaps
 * the backing list and tells the pager to refresh.
 */
package apploading.android.app.screens.quickguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import apploading.android.R;
import apploading.domain.quickguide.QuickguideData;

import java.util.ArrayList;
import java.util.List;

public class QuickguideAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<QuickguideData> qgList;

    public QuickguideAdapter(Context context, List<QuickguideData> qgData) {
        this.context = context;
        // A null list becomes an empty one so getCount starts at zero instead of failing.
        qgList = qgData == null
                ? new ArrayList<QuickguideData>()
                : qgData;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // setNewData can store null, in which case the pager sees zero pages.
        if (qgList == null) {
            return 0;
        }
        return qgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison holds because instantiateItem returns the inflated view itself as
        // the key.
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching so it can be added explicitly below and removed again in
        // destroyItem.
        View view = inflater.inflate(R.layout.fragment_quickguide, container, false);

        //set quick guide data in viewpager
        TextView qgImage = (TextView) view.findViewById(R.id.img_slideimg);
        TextView qgTitle = (TextView) view.findViewById(R.id.txt_slidetitle);
        TextView qgDescription = (TextView) view.findViewById(R.id.txt_slidedesc);

        // The icon is set as text, from getFontAwesomeIcon, on the view found by the img_slideimg
        // id.
        qgImage.setText(qgList.get(position).getFontAwesomeIcon());
        qgTitle.setText(qgList.get(position).getTitle());
        qgDescription.setText(qgList.get(position).getDescription());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setNewData(ArrayList<QuickguideData> data) {
        this.qgList = data;
        notifyDataSetChanged();
    }
}
