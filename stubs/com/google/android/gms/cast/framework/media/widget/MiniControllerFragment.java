// Stand-in for Google Cast's MiniControllerFragment (the mini cast controller). With the Cast
// stand-in there is nothing to control; it shows nothing.
package com.google.android.gms.cast.framework.media.widget;

import androidx.fragment.app.Fragment;

public class MiniControllerFragment extends Fragment {
}
