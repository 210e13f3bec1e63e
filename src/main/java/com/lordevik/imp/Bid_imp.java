/*
 * Binds the business-layer bid interface to this app's restructured main screen by returning a new
 * instance.
 */
package com.lordevik.imp;

import android.app.Activity;

import com.lordevik.ui.acticity.RestructureMainActivity;
import com.business.inter_face.Bid_interface;

public class Bid_imp  implements Bid_interface{

    @Override
    public Activity mainactivitys() {

        return new RestructureMainActivity();
    }
}
