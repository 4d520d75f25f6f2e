/*
 * ViewPager adapter over two parallel lists from the caller: images holds picture addresses, calls
 * holds phone numbers at the same indexes. Each page is a new ImageView that Picasso fills and
 * that dials on tap; destroyItem takes it out again.
 */
package com.edu.samajkihalchal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One advert picture a page; a tap dials the number at the same index of calls.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private final Context context;
    private final ArrayList images;
    private final ArrayList calls;

    public SlidingImage_Adapter(Context context, ArrayList images, ArrayList calls) {
        this.context = context;
        this.images = images;
        this.calls = calls;
    }

    @Override
    public int getCount() {
        // The page count comes from images alone, so calls needs an entry for every image.
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.with(context).load(images.get(position).toString()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; position is
                // captured per page, so each page dials its own index.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + calls.get(position))));
            }
        });
        // The page must be added to the container here, and returning the view itself as the key
        // is what lets isViewFromObject compare with ==.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
