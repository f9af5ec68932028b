/*
 * Connects the support and information screen's service number text and seven tappable rows (back,
 * contact, live chat, FAQ, about, privacy policy and terms) to SupportAndInformationFragment. Only
 * the service number is written into a fragment field. The seven clickable views live only in this
 * binding, so that unbind can later strip their listeners. The constructor looks up every view
 * immediately and fails on the first id absent from the layout, and unbind may run only once.
 */
package com.zentevia.asiaplay.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.asiaplay.R;

public class SupportAndInformationFragment_ViewBinding implements Unbinder {
    public SupportAndInformationFragment target;

    /**
     * Each view field below pairs one layout row with the fragment method its clicks invoke, for
     * example viewFaq with FAQ and viewTerm with LegalAgreement.
     */
    public View viewNavBack;

    public View viewContactUs;

    public View viewLiveChat;

    public View viewFaq;

    public View viewAbout;

    public View viewPrivacyPolicy;

    public View viewTerm;

    public SupportAndInformationFragment_ViewBinding(final SupportAndInformationFragment target, View source) {
        this.target = target;

        View view;
        target.mServiceNumber = Utils.findRequiredViewAsType(source, R.id.service_number, "field 'mServiceNumber'", TextView.class);
        // Every handler here is a debouncing listener, so repeated taps within the same frame
        // reach the fragment method only once.
        view = Utils.findRequiredView(source, R.id.nav_back, "method 'NavBack'");
        viewNavBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.NavBack();
            }
        });
        // The contact row's handler is MailUs, and the row id and method name differ, so trace
        // clicks by method name rather than by id.
        view = Utils.findRequiredView(source, R.id.item_contactus, "method 'MailUs'");
        viewContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.MailUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_livechat, "method 'openLiveChat'");
        viewLiveChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openLiveChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_faq, "method 'FAQ'");
        viewFaq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.FAQ();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_about, "method 'About'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.About();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_privacy_policy, "method 'PrivacyPolicy'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.PrivacyPolicy();
            }
        });
        // The terms row calls LegalAgreement, another place where the id and the method name
        // differ.
        view = Utils.findRequiredView(source, R.id.item_term, "method 'LegalAgreement'");
        viewTerm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.LegalAgreement();
            }
        });
    }

    @Override
    public void unbind() {
        SupportAndInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only one fragment field needs clearing, and the rest of the cleanup works on this
        // binding's own view references.
        target.mServiceNumber = null;

        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewContactUs.setOnClickListener(null);
        viewContactUs = null;
        viewLiveChat.setOnClickListener(null);
        viewLiveChat = null;
        viewFaq.setOnClickListener(null);
        viewFaq = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewTerm.setOnClickListener(null);
        viewTerm = null;
    }
}
