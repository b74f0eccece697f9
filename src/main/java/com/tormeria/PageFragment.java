/*
 * Shows a page label. newInstance stores the page number in the fragment's arguments, and
 * onCreateView inflates fragment_sample and writes "Page N" into its text view. Keeping the number
 * in arguments rather than a field lets it survive when the system recreates the fragment.
 */
package com.tormeria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lychat.love.R;

public class PageFragment extends Fragment {

  public static final String ARG_PAGE = "arg_page";

  public static PageFragment newInstance(int page) {
    PageFragment pageFragment = new PageFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(ARG_PAGE, page);
    pageFragment.setArguments(bundle);
    return pageFragment;
  }

  @Nullable
  @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sample, container, false);
    TextView textView = (TextView) view.findViewById(R.id.text_view);
    // Without arguments, for example when built with the plain constructor, the text view keeps
    // whatever text the layout gives it.
    if (getArguments() != null) {
      textView.setText("Page " + getArguments().getInt(ARG_PAGE));
    }
    return view;
  }
}
