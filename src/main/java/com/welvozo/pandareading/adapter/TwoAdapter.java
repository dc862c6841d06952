/*
 * Supplies an ExpandableListView with TwoBean.CartBean groups and their book entries. Group
 * headers show a title, context text and a more link. Child cells show a cover, a type tag and a
 * name. Views are reused through holder objects stored in each view's tag. A more tap calls
 * parentClickMore and a cell tap calls childItemClick, both on TwoInterface without a null check,
 * so setTwoInterface must be called before the user can tap. parentItemClick is never called from
 * this class.
 */
package com.welvozo.pandareading.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.BookDataBean2;
import com.welvozo.pandareading.bean.TwoBean;
import com.welvozo.pandareading.view.AutoLinkStyleTextView;

import java.util.List;

public class TwoAdapter extends BaseExpandableListAdapter {
    /**
     * Held as passed. Every count and lookup below reads it live, so changes to the list appear
     * after the owner notifies the adapter.
     */
    private List<TwoBean.CartBean> groups;
    private Context mcontext;
    private TwoInterface mTwoInterface;

    public TwoAdapter(List<TwoBean.CartBean> groups, Context mcontext) {
        this.groups = groups;
        this.mcontext = mcontext;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that group's book list, read on each call.
        return groups.get(groupPosition).getBooks().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getBooks().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are simply positions. Because hasStableIds returns false, the list
        // view does not rely on them surviving data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A view is inflated only when none is offered for reuse. Otherwise the holder cached in
        // its tag is reused, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_recycleview, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(groups.get(groupPosition).getTitle());
        holder.tvContext.setText((groups.get(groupPosition).getContext()));
        // The listener is replaced on every bind, so the captured groupPosition always matches the
        // group now shown in this header.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTwoInterface.parentClickMore(groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mcontext, R.layout.item_img_tv_grid, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Every element of getBooks() must be a BookDataBean2, or this cast throws
        // ClassCastException.
        BookDataBean2 bean = (BookDataBean2) groups.get(groupPosition).getBooks().get(childPosition);

        // A null entry skips all binding and returns the view unchanged.
        if (bean != null){
            holder.tvTip.setText(bean.getType());
            holder.tvName.setText(bean.getName());

            SpannableString spannableString = new SpannableString("");
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            String imgUrl = bean.getImage();
            // An empty URL shows the default image directly. Any other value goes through Glide,
            // which shows ic_load while loading, shows ic_default on failure, caches both the
            // source and transformed images on disk, crops to fill the view and skips the fade-in.
            if (!"".equals(imgUrl)) {
                Glide.with(mcontext)
                        .load(bean.getImage())
                        .placeholder(R.mipmap.ic_load)
                        .error(R.mipmap.ic_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .dontAnimate()
                        .into(holder.imgPicture);
            } else {
                holder.imgPicture.setImageResource(R.mipmap.ic_default);
            }

            // The whole cell is clickable. Its listener captures both positions, so the callback
            // receives the group and child this view was last bound to.
            holder.clParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTwoInterface.childItemClick(groupPosition,childPosition);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Because children are not selectable, the list view's own child click callback does not
        // fire for them. Taps come through the clParent listener instead.
        return false;
    }

    public interface TwoInterface {
        void parentItemClick(int groupPosition);
        void parentClickMore(int groupPosition);
        void childItemClick(int groupPosition, int childPosition);
    }

    public TwoInterface getTwoInterface() {
        return mTwoInterface;
    }

    public void setTwoInterface(TwoInterface mTwoInterface) {
        this.mTwoInterface = mTwoInterface;
    }

    /**
     * Caches the four child-cell views, looked up once when the view is inflated.
     */
    static class ChildViewHolder {
        private final ConstraintLayout clParent;
        private final ImageView imgPicture;
        private final AutoLinkStyleTextView tvTip;
        private final TextView tvName;

        public ChildViewHolder(View itemView) {
            clParent = itemView.findViewById(R.id.clParent);
            imgPicture = itemView.findViewById(R.id.imgPicture);
            tvTip = itemView.findViewById(R.id.tvTip);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    /**
     * Caches the header's title, context and more views, looked up once when the view is inflated.
     */
    static class GroupViewHolder {
        TextView tvTitle, tvContext,tvMore;

        public GroupViewHolder(View itemView) {
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContext = itemView.findViewById(R.id.tvContext);
            tvMore = itemView.findViewById(R.id.tvMore);
        }
    }



}
