/* Stand-in for Android-PickerView's (3.x) CustomListener (not served here): told of a picker's custom layout. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Told the custom layout once it is inflated, to wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
