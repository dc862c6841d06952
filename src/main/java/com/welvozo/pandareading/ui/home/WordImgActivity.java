/*
 * Runs a card-matching round. It asks the server for a book's paragraph records, and if any come
 * back it lays out a fixed deck of six picture cards in three matching pairs, shows their faces
 * for three seconds, then turns them face down. Taps go to flipCard, which flips a card with the
 * two shared animator sets and, after a short delay, hands its index to setIfWrong. setIfWrong
 * remembers the first flipped card in qnumBefore and indexBefore, hides both cards when the second
 * shares its q number, turns a non-matching second card back, and closes the page once every card
 * is matched. The animator listeners switch all six containers' clickability off when a flip
 * starts and on again when it ends.
 */
package com.welvozo.pandareading.ui.home;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.ReadBookBean;
import com.welvozo.pandareading.bean.WordImgBean;
import com.welvozo.pandareading.databinding.ActivityWordImgBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 翻转动画
 * */
public class WordImgActivity extends BaseActivity {

    /**
     * View binding inflated in onCreate; every card image and container is reached through it.
     */
    private ActivityWordImgBinding binding;

    /**
     * The activity itself, passed as the Glide context when images are loaded inside the network
     * callback.
     */
    private WordImgActivity mContext = null;

    /**
     * Filled from the launching intent in onCreate; getId is sent as the "id" query parameter.
     */
    private String getId = "";
    private String getTitle = "";
    private String getBookCover = "";
    private String pageType = "";

    /**
     * Deck in card order: index i holds the picture and q number for card i+1, and its showBack
     * flag says whether that card lies face down. flipCard and setIfWrong both index into it, so
     * it must hold at least as many entries as there are visible cards.
     */
    private ArrayList<WordImgBean> mData = new ArrayList<>();

    /**
     * Both sets are shared by every card and re-targeted before each flip. They stay null until
     * the data has loaded, which flipCard checks.
     */
    private AnimatorSet mRightOutSet; // right out animator set
    private AnimatorSet mLeftInSet; // left in animator set

    /**
     * First card of the current try, stored as its q number and index. The values "" and -1 mean
     * no card is waiting for a partner, and setIfWrong fills and clears them.
     */
    private String qnumBefore = "";
    private int indexBefore = -1;

    /**
     * Delay in milliseconds between starting a flip and comparing the card in setIfWrong.
     */
    private final int timeWrong = 500;

    /**
     * Cards matched so far, raised by two per matched pair; the round ends when it reaches
     * mData.size().
     */
    private int rightnum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWordImgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //防止锁屏

        mContext = this;

        //返回
        binding.ivBack.setOnClickListener(view -> {
            finish();
        });

        // A missing extra gives null here, replacing the "" default.
        getId = getIntent().getStringExtra("id");
        getTitle = getIntent().getStringExtra("getTitle");
        getBookCover = getIntent().getStringExtra("getBookCover");
        pageType = getIntent().getStringExtra("pageType");

        // Cards and animators are built only once this request succeeds, so taps before then are
        // ignored by flipCard.
        httpGetData();
    }

    private void httpGetData() {
        HttpParams params = new HttpParams();
        params.put("id", getId, new boolean[0]);
        params.put("memberid", UserInfo.Companion.getUser().getId(), new boolean[0]);
        // Sends the book id and the logged-in member's id; the page setup continues in the
        // response callbacks.
        HpGo.newInstance().httpGet(this, true, Api.Url_Read_Book_Paragraph, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------读段落--body: " + body);
                JSONObject obj;
                try {
                    obj = new JSONObject(body);
                    //总条数
                    obj.getInt("total");

                    // The total read above throws JSONException when the key is missing, which
                    // sends the page to the catch block. Its value is not kept.
                    String records = obj.getJSONArray("records").toString();

                    Type listType = new TypeToken<List<ReadBookBean>>() {
                    }.getType();

                    // Gson maps each record object onto a ReadBookBean; the list is only tested
                    // for being non-empty.
                    List<ReadBookBean> dataList = new Gson().fromJson(records, listType);

                    if (dataList.size() > 0) {
                        // Clearing first keeps a repeated success from appending a second deck.
                        mData.clear();
                        // Builds the deck from three fixed pictures. The two loops give q numbers
                        // 0, 1, 2, 2, 1, 0, so the pairs sit at indexes 0 and 5, 1 and 4, and 2
                        // and 3. Two cards match when their q numbers are equal.
                        for (int i=0;i<3;i++){
                            WordImgBean wordImgBean = new WordImgBean();
                            if (i == 0){
                                wordImgBean.setContent("https://img0.baidu.com/it/u=379074082,2152561745&fm=26&fmt=auto");
                                wordImgBean.setQ_num("0");
                                wordImgBean.setShowBack(true);
                                mData.add(wordImgBean);
                            }else if (i == 1){
                                wordImgBean.setContent("https://img0.baidu.com/it/u=3041180202,2603337752&fm=26&fmt=auto");
                                wordImgBean.setQ_num("1");
                                wordImgBean.setShowBack(true);
                                mData.add(wordImgBean);
                            }else if (i == 2){
                                wordImgBean.setContent("https://img0.baidu.com/it/u=26888630,1771541634&fm=26&fmt=auto");
                                wordImgBean.setQ_num("2");
                                wordImgBean.setShowBack(true);
                                mData.add(wordImgBean);
                                // Index 2 gets a second bean with the same picture and q number,
                                // so cards 3 and 4 form a pair.
                                WordImgBean pairBean = new WordImgBean();
                                pairBean.setContent("https://img0.baidu.com/it/u=26888630,1771541634&fm=26&fmt=auto");
                                pairBean.setQ_num("2");
                                pairBean.setShowBack(true);
                                mData.add(pairBean);
                            }
                        }
                        // Only i == 3 and i == 4 add cards, so this loop appends two entries and
                        // brings the deck to six.
                        for (int i=3;i<6;i++){
                            WordImgBean wordImgBean = new WordImgBean();
                            if (i == 3){
                                wordImgBean.setContent("https://img0.baidu.com/it/u=3041180202,2603337752&fm=26&fmt=auto");
                                wordImgBean.setQ_num("1");
                                wordImgBean.setShowBack(true);
                                mData.add(wordImgBean);
                            }else if (i == 4){
                                wordImgBean.setContent("https://img0.baidu.com/it/u=379074082,2152561745&fm=26&fmt=auto");
                                wordImgBean.setQ_num("0");
                                wordImgBean.setShowBack(true);
                                mData.add(wordImgBean);
                            }
                        }
                        // A deck of more than four cards fills all six containers. Otherwise rl2
                        // and rl4 are removed and indexes 0 to 3 map onto rl1, rl3, rl5 and rl6.
                        // With the six-card deck above, the six-card layout is used.
                        if (mData.size() > 4){
                            GlidePictureTool.glideImage(mContext,mData.get(0).getContent(),binding.img1Front);
                            GlidePictureTool.glideImage(mContext,mData.get(1).getContent(),binding.img2Front);
                            GlidePictureTool.glideImage(mContext,mData.get(2).getContent(),binding.img3Front);
                            GlidePictureTool.glideImage(mContext,mData.get(3).getContent(),binding.img4Front);
                            GlidePictureTool.glideImage(mContext,mData.get(4).getContent(),binding.img5Front);
                            GlidePictureTool.glideImage(mContext,mData.get(5).getContent(),binding.img6Front);

                            // Containers stay unclickable while the faces are on show, so no card
                            // can be flipped before the backs appear.
                            binding.rl1.setClickable(false);
                            binding.rl2.setClickable(false);
                            binding.rl3.setClickable(false);
                            binding.rl4.setClickable(false);
                            binding.rl5.setClickable(false);
                            binding.rl6.setClickable(false);
                        }else {
                            // GONE rather than INVISIBLE, so the remaining four cards take up the
                            // layout space.
                            binding.rl2.setVisibility(View.GONE);
                            binding.rl4.setVisibility(View.GONE);

                            GlidePictureTool.glideImage(mContext,mData.get(0).getContent(),binding.img1Front);
                            GlidePictureTool.glideImage(mContext,mData.get(1).getContent(),binding.img3Front);
                            GlidePictureTool.glideImage(mContext,mData.get(2).getContent(),binding.img5Front);
                            GlidePictureTool.glideImage(mContext,mData.get(3).getContent(),binding.img6Front);

                            binding.rl1.setClickable(false);
                            binding.rl3.setClickable(false);
                            binding.rl5.setClickable(false);
                            binding.rl6.setClickable(false);
                        }

                        // Animators are created only here, after the deck exists.
                        setAnimators();

                        // After 3000 ms the back images become visible over the faces and the
                        // cards accept taps. The same size test as above decides which containers
                        // are affected.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mData.size() > 4) {
                                    binding.img1Back.setVisibility(View.VISIBLE);
                                    binding.img2Back.setVisibility(View.VISIBLE);
                                    binding.img3Back.setVisibility(View.VISIBLE);
                                    binding.img4Back.setVisibility(View.VISIBLE);
                                    binding.img5Back.setVisibility(View.VISIBLE);
                                    binding.img6Back.setVisibility(View.VISIBLE);

                                    binding.rl1.setClickable(true);
                                    binding.rl2.setClickable(true);
                                    binding.rl3.setClickable(true);
                                    binding.rl4.setClickable(true);
                                    binding.rl5.setClickable(true);
                                    binding.rl6.setClickable(true);
                                }else {
                                    binding.img1Back.setVisibility(View.VISIBLE);
                                    binding.img3Back.setVisibility(View.VISIBLE);
                                    binding.img5Back.setVisibility(View.VISIBLE);
                                    binding.img6Back.setVisibility(View.VISIBLE);

                                    binding.rl1.setClickable(true);
                                    binding.rl3.setClickable(true);
                                    binding.rl5.setClickable(true);
                                    binding.rl6.setClickable(true);
                                }
                            }
                        }, 3000);

                    } else {
                        // With an empty record list, the page shows a toast and closes.
                        ToastUtil.ShowShortToast("暂无数据");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish(); //延迟关闭当前页面，保证吐司可以正常显示
                            }
                        }, 300);
                    }


                } catch (JSONException e) {
                    // Unparsable JSON is printed and the page is closed, as when there are no
                    // records.
                    e.printStackTrace();
                    ToastUtil.ShowShortToast("暂无数据");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish(); //延迟关闭当前页面，保证吐司可以正常显示
                        }
                    }, 300);
                }
            }

            // A failure only shows the message, and the page stays open with no cards and null
            // animators.
            @Override
            public void onFailed(int errCode, String errMsg, String data) {
                ToastUtil.ShowShortToast(errMsg);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtil.ShowShortToast(errMsg);
            }
        });
    }

    /**
     * Loads the flip-out and flip-in sets from anim resources. The out set plays on the side being
     * hidden and the in set on the side being revealed.
     */
    private void setAnimators() {
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.anim.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.anim.anim_in);

        // Turning every container off when a flip starts stops a second tap from re-targeting the
        // shared sets mid-flip.
        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.rl1.setClickable(false);
                binding.rl2.setClickable(false);
                binding.rl3.setClickable(false);
                binding.rl4.setClickable(false);
                binding.rl5.setClickable(false);
                binding.rl6.setClickable(false);
            }
        });

        // Clicks come back only when the in animation ends.
        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.rl1.setClickable(true);
                binding.rl2.setClickable(true);
                binding.rl3.setClickable(true);
                binding.rl4.setClickable(true);
                binding.rl5.setClickable(true);
                binding.rl6.setClickable(true);
            }
        });
    }

    /**
     * Called with the tapped card container. Its view id picks the card index, from 0 for rl1 to 5
     * for rl6, and that index is used to read mData.
     */
    @SuppressLint("NonConstantResourceId")
    public void flipCard(View view) {
        // Cards and animators exist only after the data has loaded.
        if (mRightOutSet == null || mLeftInSet == null) {
            return;
        }

        // Each branch repeats the same steps for its card: flip only if face down, mark it face
        // up, then compare after timeWrong.
        if (view.getId() == R.id.rl1){
            // A face-up card ignores taps, so the card waiting for a partner is never compared
            // with itself.
            if (mData.get(0).isShowBack()){
                mRightOutSet.setTarget(binding.img1Back);
                mLeftInSet.setTarget(binding.img1Front);

                // Both sets start together, so the back turns away while the front turns in.
                mRightOutSet.start();
                mLeftInSet.start();

                // The card is marked face up at once, before the comparison runs, so another tap
                // during the delay does nothing.
                mData.get(0).setShowBack(false);

                // The comparison waits timeWrong, so the face is visible before a non-matching
                // card turns back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setIfWrong(0);
                    }
                }, timeWrong);
            }
        } else if (view.getId() == R.id.rl2){
            if (mData.get(1).isShowBack()){
                mRightOutSet.setTarget(binding.img2Back);
                mLeftInSet.setTarget(binding.img2Front);

                mRightOutSet.start();
                mLeftInSet.start();

                mData.get(1).setShowBack(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setIfWrong(1);
                    }
                }, timeWrong);
            }
        } else if (view.getId() == R.id.rl3){
            if (mData.get(2).isShowBack()){
                mRightOutSet.setTarget(binding.img3Back);
                mLeftInSet.setTarget(binding.img3Front);

                mRightOutSet.start();
                mLeftInSet.start();

                mData.get(2).setShowBack(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setIfWrong(2);
                    }
                }, timeWrong);
            }
        } else if (view.getId() == R.id.rl4){
            if (mData.get(3).isShowBack()){
                mRightOutSet.setTarget(binding.img4Back);
                mLeftInSet.setTarget(binding.img4Front);

                mRightOutSet.start();
                mLeftInSet.start();

                mData.get(3).setShowBack(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setIfWrong(3);
                    }
                }, timeWrong);
            }
        } else if (view.getId() == R.id.rl5){
            if (mData.get(4).isShowBack()){
                mRightOutSet.setTarget(binding.img5Back);
                mLeftInSet.setTarget(binding.img5Front);

                mRightOutSet.start();
                mLeftInSet.start();

                mData.get(4).setShowBack(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setIfWrong(4);
                    }
                }, timeWrong);
            }
        } else if (view.getId() == R.id.rl6){
            if (mData.get(5).isShowBack()){
                mRightOutSet.setTarget(binding.img6Back);
                mLeftInSet.setTarget(binding.img6Front);

                mRightOutSet.start();
                mLeftInSet.start();

                mData.get(5).setShowBack(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setIfWrong(5);
                    }
                }, timeWrong);
            }
        }
    }

    /**
     * Compares a just-flipped card with the one remembered from the previous flip. Example with
     * the deck built above: flipping card 1 (index 0, q "0") only stores it. Flipping card 6
     * (index 5, q "0") gives a match, so rl1 and rl6 become invisible and rightnum goes from 0 to
     * 2. After the other two pairs, rightnum is 6, which equals mData.size(), and the page closes.
     */
    private void setIfWrong(int index) {
        // A card is waiting only when both remembered values are set. Otherwise this flip becomes
        // the first card, in the final else branch.
        if (!TextUtils.isEmpty(qnumBefore) && indexBefore != -1){ //第二次点击
            // A pair needs two different indexes with equal q numbers.
            if (indexBefore != index && TextUtils.equals(qnumBefore,mData.get(index).getQ_num())){
                boolean wrong = false;
                MyLogUtils.debug("------1---rightnum: "+ rightnum);
                // The container chosen for each index follows the same layout as in httpGetData:
                // direct mapping for six cards, and rl1, rl3, rl5, rl6 for four.
                if (mData.size() > 4){
                    if (indexBefore == 0 || index == 0){
                        // INVISIBLE keeps the card's space, so the other cards don't move.
                        binding.rl1.setVisibility(View.INVISIBLE);
                        wrong = true;
                    }
                    if (indexBefore == 1 || index == 1){
                        binding.rl2.setVisibility(View.INVISIBLE);
                        wrong = true;
                    }
                    if (indexBefore == 2 || index == 2){
                        binding.rl3.setVisibility(View.INVISIBLE);
                        wrong = true;
                    }
                    if (indexBefore == 3 || index == 3){
                        binding.rl4.setVisibility(View.INVISIBLE);
                        wrong = true;
                    }
                    if (indexBefore == 4 || index == 4){
                        binding.rl5.setVisibility(View.INVISIBLE);
                        wrong = true;
                    }
                    if (indexBefore == 5 || index == 5){
                        binding.rl6.setVisibility(View.INVISIBLE);
                        wrong = true;
                    }
                }else {
                    if (indexBefore == 0 || index == 0){
                        binding.rl1.setVisibility(View.INVISIBLE);
                        wrong = true;
                    }
                    if (indexBefore == 1 || index == 1){
                        binding.rl3.setVisibility(View.INVISIBLE);
                        wrong = true;
                    }
                    if (indexBefore == 2 || index == 2){
                        binding.rl5.setVisibility(View.INVISIBLE);
                        wrong = true;
                    }
                    if (indexBefore == 3 || index == 3){
                        binding.rl6.setVisibility(View.INVISIBLE);
                        wrong = true;
                    }
                }
                // The flag is set once either index is found, so each matched pair adds two.
                if (wrong){ //都存在
                    rightnum = rightnum + 2;
                }
                MyLogUtils.debug("------indexBefore: " + indexBefore + " ---index: " + index);
                MyLogUtils.debug("------2---rightnum: "+ rightnum);
                // Finishing needs every card matched; the star text is set just before the
                // activity closes.
                if (rightnum == mData.size()){
                    binding.tvStar.setText("3");
                    finish();
                }else {
                    // Clearing the remembered card lets the next flip start a new pair.
                    qnumBefore = "";
                    indexBefore = -1;
                }
            }else { //不等于
                // For a non-matching second card, only this card is turned back and marked face
                // down. The first card stays face up, and qnumBefore and indexBefore keep their
                // values, so the next flip is compared against it again.
                if (indexBefore != index){
                    if (index == 0){ //点击第二张卡片不相同
                        mRightOutSet.setTarget(binding.img1Front);
                        mLeftInSet.setTarget(binding.img1Back);
                    }else if (index == 1){
                        mRightOutSet.setTarget(binding.img2Front);
                        mLeftInSet.setTarget(binding.img2Back);
                    }else if (index == 2){
                        mRightOutSet.setTarget(binding.img3Front);
                        mLeftInSet.setTarget(binding.img3Back);
                    }else if (index == 3){
                        mRightOutSet.setTarget(binding.img4Front);
                        mLeftInSet.setTarget(binding.img4Back);
                    }else if (index == 4){
                        mRightOutSet.setTarget(binding.img5Front);
                        mLeftInSet.setTarget(binding.img5Back);
                    }else if (index == 5){
                        mRightOutSet.setTarget(binding.img6Front);
                        mLeftInSet.setTarget(binding.img6Back);
                    }
                    // The targets are the reverse of flipCard's: the front runs the out animation
                    // and the back runs the in animation.
                    mRightOutSet.start();
                    mLeftInSet.start();
                    mData.get(index).setShowBack(true);
                }
            }
        }else {
            // This is the first card of a pair; it stays face up and waits here for the next flip.
            qnumBefore = mData.get(index).getQ_num();
            indexBefore = index;
        }
    }
}
