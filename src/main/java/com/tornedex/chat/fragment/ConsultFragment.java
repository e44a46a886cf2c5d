/*
 * Hosts two child pages in one container and switches between them. Both pages are created in
 * onHiddenChanged the first time the tab becomes visible, and both are added in one transaction
 * with contacts hidden. After that, click hides one page and shows the other, and the search
 * button opens DoctorSearchActivity.
 */
package com.tornedex.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tornedex.chat.R;
import com.tornedex.chat.activity.doctor.DoctorSearchActivity;
import com.tornedex.common.base.BaseFragment;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * The consult tab: the conversations, with the doctors (contacts) a tap away and the doctor search.
 * Its pages are added when the tab is first shown, since each asks for a sign-in when it resumes.
 */
public class ConsultFragment extends BaseFragment {
    private Fragment conversations;
    private Fragment contacts;

    @Override
    public View setContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consult, container, false);
    }

    @Override
    public void initView() {
        rootView.findViewById(R.id.consult_messages).setOnClickListener(this);
        rootView.findViewById(R.id.consult_doctors).setOnClickListener(this);
        rootView.findViewById(R.id.consult_search).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check makes this run only once. onHiddenChanged fires only when this fragment
        // is hidden or shown, so the pages exist only after the tab has been shown in that way.
        if (!hidden && conversations == null) {
            conversations = new ConversationFragment();
            contacts = new ContactsFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.consult_container, conversations)
                    .add(R.id.consult_container, contacts).hide(contacts).commit();
        }
    }

    @Override
    public void click(int viewId) {
        // Until the pages exist, the messages and doctors buttons do nothing, since both would act
        // on null fragments.
        if (viewId == R.id.consult_search) {
            startActivity(new Intent(mContext, DoctorSearchActivity.class));
        } else if (conversations != null) {
            // Any other id that reaches here is the messages button, so it shows conversations and
            // hides contacts.
            boolean doctors = viewId == R.id.consult_doctors;
            getChildFragmentManager().beginTransaction()
                    .hide(doctors ? conversations : contacts).show(doctors ? contacts : conversations).commit();
        }
    }

    @Override
    public void loadData(int what, String[] args, String msg, RequestMethod method) {
    }
}
