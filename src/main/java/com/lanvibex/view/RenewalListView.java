/*
 * Shows a paged list of renewal policies fetched from the service center for the agent stored in
 * the session. Filters arrive from the search screen in the "renewal_search" extra. getPolicyList
 * sends the query on a worker thread and posts the result to the UI thread through the back
 * button. There it appends the page to renewalList, records paging data in the session and calls
 * showList, which redraws all rows accumulated so far. The page counter moves forward only after a
 * successful page. A load-more button calls getPolicyList again to fetch the next page.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evletix.einsu.service.IServiceCenterService;
import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Manager;
import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;
import com.evletix.intserv.insu.ipad.service_center.domain.SRenewalQueryRequest;
import com.evletix.intserv.insu.ipad.service_center.domain.SRenewalQueryResult;
import com.n22.tplife.service_center.domain.Renewal;
import com.n22.tplife.service_center.domain.RenewalParamWrapper;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.adapt.RenewalItem;
import com.lanvibex.ware.PanelMgr;
import com.lanvibex.widgets.CheckUtil;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class RenewalListView extends CommonActivity {
    private RelativeLayout layPolicyList;
    private Button back, search, moreButton;
    /**
     * Next page to request: starts at 1 and is incremented only after a page has been shown.
     */
    private int page = 1;
    private Bundle bundler;
    /**
     * Filter values from the search screen; all stay null when no extra was supplied.
     */
    private String policyCode, appName, dueDateYearFrom, dueDateYearTo;
    private ImageView nodate;
    private ProgressBar bar;
    /**
     * Holds only the page just loaded; renewalList below keeps every page loaded so far and is
     * only ever appended to in this class.
     */
    private List curList = new ArrayList();
    private List renewalList = new ArrayList();
    private MessageBox box;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomToUp();
        View view = getInflaterView(this, R.layout.renewallist);
        super.setView(view);
        layPolicyList = (RelativeLayout) findViewById(R.id.listLayout);
        bar = new ProgressBar(this);
        search = (Button) findViewById(R.id.select);
        search.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AlphaAnimation animation = new AlphaAnimation(0.5f, 1.5f);
                animation.setDuration(500);
                search.setAnimation(animation);
                // Opens the search screen, which supplies the filters on a later launch through
                // the "renewal_search" extra.
                Intent In = new Intent(RenewalListView.this, RenewalSearchView.class);
                In.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(In);
            }
        });
        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation animation = new AlphaAnimation(0.5f, 1.5f);
                animation.setDuration(500);
                back.setAnimation(animation);
                Manager.replaceSession();
                finish();
            }
        });
        // Both branches load the first page; without the extra the filters stay null and the
        // default listing query is sent.
        bundler = getIntent().getBundleExtra("renewal_search");
        if (bundler != null) {
            policyCode = bundler.getString("policyCode");
            appName = bundler.getString("appName");
            dueDateYearFrom = bundler.getString("dueDateYearFrom");
            dueDateYearTo = bundler.getString("dueDateYearTo");
            getPolicyList();
        } else {
            getPolicyList();
        }
    }

    public void OnActivityResult(int requestCode, int resultcode) {
    }

    private void showList() {
        if (renewalList != null) {
            // Clears the layout and rebuilds every row from the accumulated list, so each
            // load-more also redraws all earlier rows.
            layPolicyList.removeAllViews();
            for (int i = 0; i < renewalList.size(); i++) {
                final Renewal renewal = (Renewal) renewalList.get(i);
                final RenewalItem adapt = new RenewalItem(this, renewal);
                adapt.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Opening the policy detail needs this permission; without it only a tip
                        // is shown.
                        if (isHavePermission("SFSS.ANDROID.POLICY")) {
                            Intent intent = new Intent(RenewalListView.this, PolicyDetailView.class);
                            // The detail screen gets its data through session keys, including
                            // "returnTO" so it can be told where it came from.
                            Manager.getSession().set("policynum", adapt.getPolicyCode());
                            intent.putExtra("returnTO", "RenewalListView");
                            Manager.getSession().set("returnTO", "RenewalListView");
                            Manager.getSession().set("ApplicantName", renewal.getReal_Name());
                            Manager.getSession().set("PolicyCode", renewal.getPolicy_Code());
                            Manager.getSession().set("ApplicantId", renewal.getCustomer_Id());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            showPermissionTip(RenewalListView.this);
                        }

                    }
                });
                // The customer area of a row leads to a different screen, with the applicant
                // details stored in the session first.
                adapt.getRenadapter_cus().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Manager.getSession().set("ApplicantName", renewal.getReal_Name());
                        Manager.getSession().set("PolicyCode", renewal.getPolicy_Code());
                        Manager.getSession().set("ApplicantId", renewal.getCustomer_Id());
                        Intent intent = new Intent(RenewalListView.this, PolicyAndCusMessageView.class);
                        Manager.getSession().set("cusDetial_To", "renewalList");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, PanelMgr.getReal(126));
                // Rows are placed by their top margin in a RelativeLayout: row i sits at i ×
                // getReal(126), so the third row (i = 2) starts two row heights down.
                lp.setMargins(0, PanelMgr.getReal(126) * i, 0, 0);
                layPolicyList.addView(adapt, lp);
            }
            // The no-data image is recreated on every redraw and starts hidden until the list size
            // is checked below.
            nodate = new ImageView(this);
            nodate.setImageResource(R.drawable.nodata);
            nodate.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 80);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            layPolicyList.addView(nodate, lp);
            // A load-more button appears only when the last page held exactly 20 rows. For
            // example, pages of 20 and then 7 show the button after the first load but not after
            // the second.
            if (Manager.getSession().get("renewal_page_Num") != null && (Integer) Manager.getSession().get("renewal_page_Num") == 20) {
                moreButton = new Button(this);
                moreButton.setBackgroundResource(R.drawable.loadmoreres);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, PanelMgr.getReal(40));
                // The top margin equals the total height of all rows, so the button sits just
                // below the last one, for example 25 rows gives 25 × getReal(126).
                lp1.setMargins(0, PanelMgr.getReal(126) * renewalList.size(), 0, 0);
                layPolicyList.addView(moreButton, lp1);
                moreButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches to the loading image while the next page is fetched.
                        moreButton.setBackgroundResource(R.drawable.loading);
                        getPolicyList();
                    }
                });

            }
            // The no-data image is shown only when no rows have accumulated, and in that case the
            // load-more button is hidden as well.
            if (renewalList != null && renewalList.size() > 0) {
                nodate.setVisibility(View.GONE);
            } else {
                nodate.setVisibility(View.VISIBLE);
                if (moreButton != null && moreButton.isShown()) {
                    moreButton.setVisibility(View.GONE);
                }
            }
        } else {
            return;
        }
    }

    private void getPolicyList() {
        // The progress bar is shown on the calling UI thread before the worker thread starts.
        bar.show();
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    IServiceCenterService iServiceCenterService = new IServiceCenterService();
                    SRenewalQueryRequest sRenewalQueryRequest = new SRenewalQueryRequest();
                    // The agent is taken from the session. If it is absent, the resulting
                    // exception falls into the catch block below and shows the re-login message.
                    Agent agent = (Agent) Manager.getSession().get("AGENT");
                    sRenewalQueryRequest.setAgentId(agent.getAgentId());
                    // Any filter set below switches the flag to "0".
                    sRenewalQueryRequest.setIsListing("1");//默认查询续期保单
                    RenewalParamWrapper renewalParamWrapper = new RenewalParamWrapper();
                    renewalParamWrapper.setCurrentPage(page);

                    // The policy code and applicant name are checked only for null, so an empty
                    // string still counts as a filter; the date fields use isEmpty instead.
                    if (null != policyCode) {
                        renewalParamWrapper.setPolicyCode(policyCode);
                        sRenewalQueryRequest.setIsListing("0");
                    }

                    if (null != appName) {
                        renewalParamWrapper.setAppName(appName);
                        sRenewalQueryRequest.setIsListing("0");
                    }

                    if (!CheckUtil.isEmpty(dueDateYearFrom)) {
                        // Year values are sent with "-01" appended.
                        renewalParamWrapper.setDueDateYearFrom(dueDateYearFrom + "-01");
                        sRenewalQueryRequest.setIsListing("0");
                    }


                    if (!CheckUtil.isEmpty(dueDateYearTo)) {
                        renewalParamWrapper.setDueDateYearTo(dueDateYearTo + "-01");
                        sRenewalQueryRequest.setIsListing("0");
                    }

                    sRenewalQueryRequest.setRenewalParamWrapper(renewalParamWrapper);
                    // Blocking network call on the worker thread. Results go back through
                    // back.post because views may only be changed on the UI thread.
                    final XmlResponse xmlResponse = iServiceCenterService.getRenewalList(sRenewalQueryRequest);
                    back.post(new Runnable() {

                        @Override
                        public void run() {
                            // Error and Fail both show the server's message. The page counter and
                            // list stay unchanged, so a later load-more repeats the same page.
                            if (xmlResponse != null && "Error".equals(xmlResponse.getReturnCode())) {
                                bar.cancel();
                                box = new MessageBox(RenewalListView.this, 1);
                                box.build(xmlResponse.getReturnInf());

                            } else if (xmlResponse != null && "Fail".equals(xmlResponse.getReturnCode())) {
                                bar.cancel();
                                box = new MessageBox(RenewalListView.this, 1);
                                box.build(xmlResponse.getReturnInf());

                            } else if (xmlResponse != null && "SESSION_TIMEOUT".equals(xmlResponse.getReturnCode())) {
                                bar.cancel();
                                box = timeOut(RenewalListView.this);
                                box.build(xmlResponse.getReturnInf());
                            } else {
                                // Any other return code, including a null response, is treated as
                                // success; a null response casts to null and yields an empty page.
                                SRenewalQueryResult result = (SRenewalQueryResult) xmlResponse;
                                curList = new ArrayList();
                                if (result != null && result.getRenewalParamWrapper() != null) {
                                    curList = result.getRenewalParamWrapper().getList();
                                }
                                for (int i = 0; curList != null && i < curList.size(); i++) {
                                    renewalList.add(curList.get(i));
                                }
                                // The accumulated list, the current page and the size of the last
                                // page are stored in the session; showList reads the page size to
                                // decide on the load-more button.
                                Manager.getSession().set("renewalList", renewalList);
                                Manager.getSession().set("renewal_page", page);
                                if (curList != null) {
                                    Manager.getSession().set("renewal_page_Num", curList.size());
                                }
                                // Hides the old load-more button; showList removes all views and
                                // adds a new button if the page was full.
                                if (moreButton != null) {
                                    moreButton.setVisibility(View.GONE);
                                }
                                showList();
                                // Incremented after the redraw so the next load-more asks for the
                                // following page.
                                page++;
                                bar.cancel();

                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception raised while building or sending the request ends up here and
                    // shows a generic network or system error dialog on the UI thread.
                    back.post(new Runnable() {
                        @Override
                        public void run() {
                            bar.cancel();
                            MessageBox msgBox = timeOut(RenewalListView.this);
                            msgBox.build("网络或系统异常，请重新登录。");
                        }
                    });
                }
            }
        }).start();
    }

}
