package com.ixtavex.dazoppy.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * A page of ranked lists; ListListener is what its list adapters are handed to report to.
 */
public class ListFragment extends Fragment {

    public interface ListListener {
    }
}
