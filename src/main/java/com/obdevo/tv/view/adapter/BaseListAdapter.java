/*
 * Generic base for list adapters that owns the item list and the row-recycling flow. getView calls
 * createView only when no recycled view is passed in. It then stores createHolder's result as the
 * view's tag and adapts the view once. On every call it passes the tagged holder and the item to
 * bindView. Subclasses supply only these three hooks.
 */
package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obdevo.tv.util.ViewUtils;

import java.util.List;

public abstract class BaseListAdapter<Content,ViewHolder> extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<Content> items;
	
	public BaseListAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public Context getContext(){
		return this.context;
	}
	
	public void setItems(List<Content> items){
		this.items = items;
	}
	
	public List<Content> getItems(){
		return this.items;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setItems is called.
		return items == null ? 0 : items.size();
	}
	
	@Override
	public Content getItem(int pos) {
		return items == null ? null : items.get(pos);
	}
	
	@Override
	public long getItemId(int pos) {
		// Ids are plain positions, so the same item can get a different id after the list changes.
		return pos;
	}
	
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		Content content = getItem(pos);

		if(convertView == null){
			convertView = createView(inflater,parent);
			// The holder is created only with a new view; a recycled view reuses its existing tag,
			// and getView casts that tag to the holder type.
			convertView.setTag(createHolder(convertView));
            ViewUtils.adaptView(convertView);
		}
		
		bindView(pos,(ViewHolder)convertView.getTag(),content);
		
		return convertView;
	}


	/*
	 * 避免出现同样的adapter视图，就不会频闪
	 * */
	public void setViewVisibility(View view,int visible){
		if(view != null && visible != view.getVisibility()){
			view.setVisibility(visible);
		}
	}
	
	/*
	 * 创建convertView，
	 * */
	public abstract View createView(LayoutInflater inflater, ViewGroup parent);
	
	
	/*
	 * 利用convertView创建相关的holder，便于复用
	 * */
	public abstract ViewHolder createHolder(View view);

	public Object newHolder(View view) {
		return createHolder(view);
	}
	
	/*
	 * 绑定holder的数据
	 * */
	public abstract void bindView(int pos, ViewHolder holder, Content model);
}
