/*
 * Shows one card of books taken from an EnglishDataBean.ChildrenBean passed in through fragment
 * arguments, with a title, a subtitle and a "more" button. getInstance packs the bean, groupId and
 * type into a Bundle. onCreateView unpacks them, styles the card, and calls setRecycle, which
 * fills a BookListAdapter from the bean's books list. Tapping a book opens its detail screen, or
 * login when the user has no id. The "more" button opens BookSortDetialActivity for groupId.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.adapter.BookListAdapter;
import com.welvozo.pandareading.bean.EnglishDataBean;
import com.welvozo.pandareading.databinding.ViewCardRecycleviewBinding;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.MyLogUtils;

public class SimpleCardFragment extends Fragment {

    private BookListAdapter mAdapter;

    private ViewCardRecycleviewBinding binding;
    /**
     * Starts as an empty bean so the title and subtitle calls have an object to read when no
     * arguments were set.
     */
    private EnglishDataBean.ChildrenBean getData = new EnglishDataBean.ChildrenBean();;
    private String groupId = "";
    private String mType = "English"; //英文  or  中文

    /**
     * 获取实例
     */
    public static SimpleCardFragment getInstance(EnglishDataBean.ChildrenBean data, String groupId, String type) {
        Bundle args = new Bundle();
        // The strings are stored with putSerializable and read back with getString, which works
        // because String is Serializable.
        args.putSerializable("mData", data);
        args.putSerializable("groupId", groupId);
        args.putSerializable("type", type);
        SimpleCardFragment sf = new SimpleCardFragment();
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container. The returned root is attached by the fragment machinery.
        binding = ViewCardRecycleviewBinding.inflate(getLayoutInflater());

        //获取 fragment 传过来的值
        Bundle bundle = getArguments();
        if(bundle!=null){
            getData = (EnglishDataBean.ChildrenBean) bundle.getSerializable("mData");
            groupId = bundle.getString("groupId");
            mType = bundle.getString("type");
        }
        MyLogUtils.debug("------1=英文"+"--type: "+getData.getType());

        // Applies an orange gradient background and a bottom padding of 15 dp, converted to pixels
        // by DensityUtil.dp2px.
        binding.clParent.setBackground(getResources().getDrawable(R.drawable.shape_gradient_orange));
        binding.clParent.setPadding(0,0,0, DensityUtil.dp2px(15));

        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.tvSubtitle.setVisibility(View.VISIBLE);
        binding.ivMore3.setVisibility(View.VISIBLE);

        binding.tvTitle.setText(getData.getTitle());
        binding.tvSubtitle.setText(getData.getSubtitle());
        // Only groupId is passed to the full list screen. The bean and type are not passed.
        binding.ivMore3.setOnClickListener((v) -> {
            //跳转全部绘本 页面
            startActivity(new Intent(getActivity(), BookSortDetialActivity.class)
                    .putExtra("groupId", groupId)
            );
        });

        setRecycle();

        return binding.getRoot();
    }


    private void setRecycle() {
        // Exits when the arguments carried no bean, leaving the list without an adapter.
        if (getData == null) {
            return;
        }

        mAdapter = new BookListAdapter(R.layout.item_img_tv_linear, false);
        binding.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //如果用户未登录, 跳转登录页面登录
                if(TextUtils.isEmpty(UserInfo.Companion.getUser().getId())){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }

                // position indexes getBooksList() directly, the same list given to the adapter at
                // the end of this method.
                String id = getData.getBooksList().get(position).getId();

                startActivity(new Intent(getActivity(), BookDetialActivity.class)
                        .putExtra("id", getData.getBooksList().get(position).getId()));

            }
        });

        // The adapter receives the bean's own book list, which the click handler also reads.
        mAdapter.setNewInstance(getData.getBooksList());
    }
}
