/*
 * Feeds the navigation drawer list. Position 0 is a header greeting the active user, and each
 * later position shows one category from the list supplied through setDrawerItemCategoryList.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder maps row positions back to list indexes by subtracting one. Taps go to the
 * DrawerInterface given to the constructor, either as header taps or as category taps carrying the
 * category last bound to that row. Category rows replay a slide-in animation each time they attach
 * to the window.
 */
package com.pritedor.shobhit.crazyfantasy.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.Interfaces.DrawerInterface;
import com.pritedor.shobhit.crazyfantasy.Modals.ItemCategory;
import com.pritedor.shobhit.crazyfantasy.Modals.User;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DrawerRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM_CATEGORY = 1;
    private static final float BITMAP_SCALE = 0.5f;
    private static final float BLUR_RADIUS = 7.5f;
    private LayoutInflater layoutInflater;
    private DrawerInterface drawerRecyclerInterface;
    private List<ItemCategory> drawerItemCategoryList = new ArrayList<>();
    private String tag = DrawerRecyclerAdapter.class.getSimpleName();
    private Context context;

    public DrawerRecyclerAdapter(Context context, DrawerInterface drawerRecyclerInterface) {
        this.context = context;
        this.drawerRecyclerInterface = drawerRecyclerInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The inflater is created once from the first parent's context and reused for all later
        // rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Any type other than the header, including the value 2 that getItemViewType can return,
        // gets a category row.
        if (viewType == TYPE_HEADER) {
            view = layoutInflater.inflate(R.layout.list_item_drawer_header, parent, false);
            return new ViewHolderHeader(view, drawerRecyclerInterface);
        } else {
            view = layoutInflater.inflate(R.layout.list_item_drawer_category, parent, false);
            return new ViewHolderItemCategory(view, drawerRecyclerInterface);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderItemCategory) {
            ViewHolderItemCategory viewHolder = (ViewHolderItemCategory) holder;
            // Position 0 is the header, so categories are shifted by one
            ItemCategory drawerItemCategory = drawerItemCategoryList.get(position - 1);
            // Storing the category first lets the row's click listener report this category;
            // without it, a recycled holder would report the category from its previous position.
            viewHolder.bindContent(drawerItemCategory);
            (viewHolder).itemText.setText(drawerItemCategory.getName());
            (viewHolder).itemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            (viewHolder).image.setImageResource(drawerItemCategory.getImage());

        } else if (holder instanceof ViewHolderHeader) {
            ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;

            // The header is rebound on every data change, so it shows whichever user is active at
            // that moment. The greeting reads the first entry of the user's data, so that data
            // must not be empty.
            User user = Utils.getActiveUser(context);
            if(user != null){
                viewHolderHeader.userName.setText(String.format("Welcome %s", user.getData().get(0).getName()));
            }else {
                viewHolderHeader.userName.setText("Unknown User");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row holds the header. With 3 categories the count is 4, and positions 1 to 3
        // read list indexes 0 to 2; an empty list still shows the header.
        return drawerItemCategoryList.size() + 1;
    }

    /**
     * Keeps the given list itself rather than a copy. It must not be null, because getItemCount
     * sizes it.
     */
    public void setDrawerItemCategoryList(List<ItemCategory> drawerItemCategoryList) {
        this.drawerItemCategoryList = drawerItemCategoryList;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, which is how the header text picks up a changed active user.
     */
    public void updateHeader(){
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        else if (position <= drawerItemCategoryList.size())
            return TYPE_ITEM_CATEGORY;
        else
            return 2;
    }

    private void setAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context,
                android.R.anim.slide_in_left));

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Runs on every attach, so category rows slide in again when scrolled back into view, not
        // only on first display.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ViewHolderItemCategory) {
            setAnimation( ((ViewHolderItemCategory) holder).layout);
        }
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        public TextView userName;
        private ImageView user_profile;

        public ViewHolderHeader(View itemView, Object o) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.navigation_drawer_list_header_text);
            user_profile = (ImageView)itemView.findViewById(R.id.user_profile);
            // Header taps are sent through the adapter's drawerRecyclerInterface field.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawerRecyclerInterface.onHeaderSelected();
                }
            });
        }

    }

    public class ViewHolderItemCategory extends RecyclerView.ViewHolder {
        private View divider;
        private ItemCategory drawerItemCategory;
        public LinearLayout layout;
        public TextView itemText;
        public ImageView subMenuIndicator;
        @Bind(R.id.image)
        ImageView image;


        /**
         * ButterKnife fills the image field, while the text and layout come from direct lookup.
         * The listener reads drawerItemCategory at tap time, so it sees whatever bindContent last
         * set.
         */
        public ViewHolderItemCategory(final View itemView, final DrawerInterface drawerRecyclerInterface) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemText = (TextView) itemView.findViewById(R.id.drawer_list_item_text);
            layout = (LinearLayout)itemView.findViewById(R.id.drawer_list_item_layout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawerRecyclerInterface.onCategorySelected(view, drawerItemCategory);
                }
            });
        }

        public void bindContent(ItemCategory drawerItemCategory) {
            this.drawerItemCategory = drawerItemCategory;
        }
    }
}
