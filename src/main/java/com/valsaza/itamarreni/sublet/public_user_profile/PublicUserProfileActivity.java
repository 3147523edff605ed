/*
 * Shows another user's public profile for the token passed in the launching intent's extras under
 * "token". onCreate binds the views and then reads the token, which is used as the id of the users
 * document and is also given to the tab pager. The Firestore lookup fills the name, avatar and
 * description asynchronously, while the pager shows four ad lists for the same token with a tab
 * strip of titles. The base context is wrapped by ViewPump before any views are inflated.
 */
package com.valsaza.itamarreni.sublet.public_user_profile;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valsaza.itamarreni.sublet.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PublicUserProfileActivity extends AppCompatActivity {

    @BindView(R.id.vp_public_ads)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.tv_public_profile_name)
    TextView mTextViewName;
    @SuppressWarnings("unused")
    @BindView(R.id.civ_public_profile_image)
    CircleImageView mCircleImageView;
    @SuppressWarnings("unused")
    @BindView(R.id.el_on_me)
    ExpandableLayout mExpandableLayout;
    @SuppressWarnings("unused")
    @BindView(R.id.tv_public_profile_on_me)
    TextView mTextViewOnMe;

    private String mUserToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_profile);
        // Binding must precede init(), because init uses mViewPager and mTabs right away.
        ButterKnife.bind(this);

        init();

    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // Precondition: the launching intent carries extras with a "token" string, because it
        // becomes the users document id and is passed to every tab.
        mUserToken = bundle.getString("token");

        initUserInfo();
        initViewPager();
    }

    private void initUserInfo() {
        com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .collection("users")
                .document(mUserToken)
                .get()
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<DocumentSnapshot> task) {
                        // If the task fails or the document is missing, the views keep the
                        // contents from their layout.
                        if(task.isSuccessful() && task.getResult() != null && task.getResult().exists()) {
                            // Set name
                            String name = task.getResult().getString("name");
                            // A missing name is replaced by a fixed display string.
                            mTextViewName.setText(name == null ? "\u05dc\u05d0 \u05d6\u05de\u05d9\u05df" : name);

                            // Set image, falling back to the bundled default avatar resource
                            String image = task.getResult().getString("image");
                            if(image == null) {
                                // The fallback is an android.resource URI built from the package
                                // name and a fixed resource number, so Glide loads it the same way
                                // as a remote image URI.
                                image = "android.resource://" + getPackageName() + "/2131230999";
                            }
                            // The image string is its own cache signature, so a different URL or
                            // the fallback URI gets a separate cache entry.
                            com.bumptech.glide.Glide.with(getApplicationContext())
                                    .load(image)
                                    .apply(new RequestOptions()
                                            .signature(new ObjectKey(image))
                                            .placeholder(R.drawable.circle_placeholder)
                                            .centerCrop())
                                    .into(mCircleImageView);

                            // Set on me
                            String onMe = task.getResult().getString("onMe");
                            // An empty and a missing description both show
                            // no_description_available.
                            if(onMe == null || onMe.isEmpty()) {
                                mTextViewOnMe.setText(R.string.no_description_available);
                            } else {
                                mTextViewOnMe.setText(onMe);
                            }
                        }
                    }
                });
    }

    private void initViewPager() {
        mViewPager.setAdapter(new TabsPagerAdapter(this, getSupportFragmentManager(), mUserToken));
        // With four pages, a limit of 4 keeps every page alive once it has been created, so
        // swiping between tabs does not recreate a fragment's list.
        mViewPager.setOffscreenPageLimit(4);
        // false means pages are drawn in their normal order, not in reverse.
        mViewPager.setPageTransformer(false, new CubeOutTransformer());

        // Must come after setAdapter, since the strip reads the page count and the titles from the
        // pager's adapter.
        mTabs.setViewPager(mViewPager);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap has to happen here, before onCreate inflates any views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // ------------------------------------ Click Events ------------------------------------

    @SuppressWarnings("unused")
    @OnClick(R.id.cv_on_me)
    void onButtonOnMeClicked() {
        // The binding class wires cv_on_me to this method.
        mExpandableLayout.toggle(true);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_public_profile_back)
    void onBackButtonClicked() {
        // overridePendingTransition right after finish replaces the default exit animation with a
        // fade.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
