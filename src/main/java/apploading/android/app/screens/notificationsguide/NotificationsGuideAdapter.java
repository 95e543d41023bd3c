/*
 * Pager adapter that builds each guide page by inflating a page layout, filling its title and
 * description by position and wiring its button to a callback with that position. Pages are plain
 * views. instantiateItem adds the view to the container and returns it as the page key,
 * isViewFromObject matches by identity, and destroyItem removes the view again.
 */
package apploading.android.app.screens.notificationsguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import apploading.android.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NotificationsGuideAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private OnButtonPressed callback;

    public NotificationsGuideAdapter(Context context, OnButtonPressed callback) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callback = callback;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.view_notificationguide, container, false);

        ViewHolder holder = new ViewHolder(view);

        // Positions 0 to 2 get fixed text; any other position keeps whatever text the layout
        // supplies.
        switch (position) {
            case 0:
                holder.title.setText("Notificaciones");
                holder.description.setText("Comprueba que las notificaciones están activadas y que en la pantalla de bloqueo está activada también la opción de mostrar todas las notificaciones");
                break;
            case 1:
                holder.title.setText("Batería");
                holder.description.setText("Accede a los ajustes de batería de la app y verifica que no tiene ninguna restricción de uso en segundo plano u otras");
                break;
            case 2:
                holder.title.setText("Restricción de datos");
                holder.description.setText("Accede a los ajustes de uso de datos de la app y verifica que no hay restricciones de uso de datos en segundo plano, ni de datos o wifi");
                break;
        }

        // The lambda captures position, so each page's button reports its own index. With a null
        // callback, presses do nothing.
        View.OnClickListener listener = v -> {
            if (callback != null) {
                callback.onButtonPressed(position);
            }
        };

        holder.button.setOnClickListener(listener);

        // The page must be added to the container here, because the pager does not add the
        // returned object itself.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Must agree with the cases in instantiateItem.
        return NotificationsGuideActivity.GUIDE_SCREENS;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself, so comparing identity is enough.
        return view == object;
    }

    /**
     * Receives the index of the page whose button was pressed.
     */
    public interface OnButtonPressed {
        void onButtonPressed(int position);
    }

    /**
     * Holds one page's bound views. The constructor binds them right away, so the fields are set
     * once it returns.
     */
    static class ViewHolder {

        @BindView(R.id.txt_slidetitle)
        TextView title;
        @BindView(R.id.txt_slidedesc)
        TextView description;
        @BindView(R.id.img_slideimg)
        ImageView image;
        @BindView(R.id.button)
        Button button;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
