/*
 * Pages through every file in one directory as zoomable images, with a title bar that shows the
 * current page number. The directory path comes from the intent's "picPath" extra. Its file names
 * are listed once in onCreate. The adapter then builds one view per page on demand, joining each
 * name to the directory path.
 */
package com.business.activity.modleactivity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.R;
import com.business.view.swipeback.SwipeBackActivity;

import java.io.File;

import me.kareluo.intensify.image.IntensifyImage;
import me.kareluo.intensify.image.IntensifyImageView;

public class WebPreviewMul extends SwipeBackActivity {
    private ViewPager mViewPager;
    private ImagePageAdapter mAdapter;
    private String PIC_DIR;
    private String[] mPictures;
    ImageView back;
    File pfile;
    TextView titlebar_title;
    FrameLayout title;
    TextView titlename;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi);
        PIC_DIR=getIntent().getExtras().getString("picPath");
        pfile=new File(PIC_DIR);
        // list returns bare names rather than paths, in no guaranteed order, so page order follows
        // what the file system reports.
        mPictures=pfile.list();
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        mAdapter = new ImagePageAdapter();
        mViewPager.setAdapter(mAdapter);
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        title=(FrameLayout)findViewById(R.id.title);
        title.setBackgroundColor(getResources().getColor(R.color.titleblue));
        titlename=(TextView)findViewById(R.id.title_id);
        titlename.setText("查看图片");
        titlename.setTextColor(getResources().getColor(R.color.white));
        back=(ImageView)findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                WebPreviewMul.this.finish();
            }
        });
    }

    private class ImagePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // the directory may be missing or unreadable, in which case list() returns null
            return mPictures == null ? 0 : mPictures.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is its own view, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            IntensifyImageView image=new IntensifyImageView(container.getContext());
            image.setScaleType(IntensifyImage.ScaleType.FIT_AUTO);
            // Rebuild the full path from the directory and the listed name.
            String pic=pfile+"/"+ mPictures[position];
            image.setImage(pic);
            container.addView(image);
            Log.i("position","图片下标："+position);
            // The pager also builds neighbouring pages, so this can briefly show a neighbour's
            // number until setPrimaryItem sets the visible page; for example, position 0 of five
            // files gives "1 / 5".
            titlebar_title.setText(position + 1 + " / " + mPictures.length);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not cached; a page swiped far enough away is rebuilt later by
            // instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The primary item is the page on screen.
            titlebar_title.setText(position + 1 + " / " + mPictures.length);
        }
    }
}
