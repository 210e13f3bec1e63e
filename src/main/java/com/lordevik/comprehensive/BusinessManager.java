/*
 * Activity that shows the business_manager layout and binds its RecyclerView to a field through
 * ButterKnife.
 */
package com.lordevik.comprehensive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordevik.base.BaseActivity;
import com.topca.lordevik.R;

public class BusinessManager extends BaseActivity {


    @BindView(R.id.bus_managerRec)
    RecyclerView bus_managerRec;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_manager);
        // Binding must follow setContentView, because ButterKnife looks up bus_managerRec in the
        // layout that was just set.
        ButterKnife.bind(this);
    }


}
