/*
 * Shows one bitmap full screen and, for a photo just taken, lets the user delete it. The "Kind"
 * intent extra picks the source: "newview" uses the shared Global.PROBLEM_PHOTO and keeps the
 * delete button. Any other value, or no value, decodes the session's "ImageString" and hides that
 * button. Deleting asks for confirmation, removes the saved PNG from the problem folder, clears
 * the shared photo and returns to ProblemFeedBackNewView.
 */
package com.lanvibex.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.evletix.einsu.util.Agent;
import com.evletix.einsu.util.Global;
import com.evletix.einsu.util.Manager;
import com.evletix.einsu.util.Path;
import com.lanvibex.R;
import com.lanvibex.activity.CommonActivity;
import com.lanvibex.widgets.MessageBox;
import com.lanvibex.widgets.ToolUtil;

import java.io.File;

public class ShowImageView extends CommonActivity {


    private Button backBtn;
    private ImageView showImg;
    private Bitmap bitmap;

    private Intent intent;
    private String kind;
    private String savePath;
    private Button deteleBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomVisible(View.GONE);
        // initView must run before initListener, because the listeners are attached to the buttons
        // it looks up.
        initView();
        initListener();
    }

    private String imageStr;
    /*
     * 初始化View
     */
    private void initView() {
        ViewGroup layout = (ViewGroup) getInflaterView(this,
                R.layout.showimage);
        this.setView(layout);

        showImg = (ImageView) layout.findViewById(R.id.showImg);
        deteleBtn = (Button) layout.findViewById(R.id.deteleBtn);
        backBtn = (Button) layout.findViewById(R.id.backBtn);

        intent = getIntent();
        kind = intent.getStringExtra("Kind");

        // The null check comes first, so an intent without the extra goes to the else branch
        // instead of throwing.
        if (kind != null &&  kind.equals("newview")) {
            bitmap = Global.PROBLEM_PHOTO;
        } else {
            deteleBtn.setVisibility(View.GONE);
            imageStr = (String) Manager.getSession().get(
                    "ImageString");
            // The image shown in this branch is whatever ToolUtil.getBitmap decodes from the
            // session string.
            bitmap = ToolUtil.getBitmap(imageStr);
        }

        showImg.setImageBitmap(bitmap);

    }

    /*
     * 初始化事件监听
     */
    private void initListener() {

        deteleBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
                alphaAnimation.setDuration(500);
                deteleBtn.setAnimation(alphaAnimation);

                final MessageBox exitTip = new MessageBox(ShowImageView.this);
                exitTip.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The file name comes from the session agent's id, so id 1001 gives
                        // 1001.png in the problem folder. When no agent is in the session, the
                        // name falls back to test.png.
                        if (Manager.getSession().get("AGENT") != null) {
                            Agent agent = (Agent) Manager.getSession().get(
                                    "AGENT");
                            savePath = Path.getProblemPath() + agent.getAgentId()
                                    + ".png";
                        } else {
                            savePath = Path.getProblemPath()
                                    + "test.png";
                        }
                        File file = new File(savePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        // The shared photo is cleared along with the file, so a later "newview"
                        // visit finds null instead of the deleted image.
                        Global.PROBLEM_PHOTO = null;
                        Intent it = new Intent(ShowImageView.this,
                                ProblemFeedBackNewView.class);
                        // If a ProblemFeedBackNewView is already in the task,
                        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above it, this one
                        // included, instead of stacking another copy.
                        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(it);
                    }
                });
                exitTip.setCanelListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog, and nothing is deleted.
                        exitTip.close();
                    }
                });
                exitTip.build("温馨提示", "确定要删除吗？");
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.5f);
                alphaAnimation.setDuration(500);
                backBtn.setAnimation(alphaAnimation);
                // Back ends this screen without touching the file or the shared photo.
                finish();

            }
        });

    }

}
