/*
 * Supplies an Activity through mainactivitys, its only member.
 */
package com.business.inter_face;

import android.app.Activity;

public interface Bid_interface {
   Activity mainactivitys();
}
