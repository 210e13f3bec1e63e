/*
 * Turns a list of MattersEvidence into list rows that show the evidence name, creation time,
 * address, a type icon and an optional upload button. Rows are recycled through a ViewHolder
 * stored as the view's tag. Clicks are passed outward: the upload button goes to the
 * OnUpLoadEvidenceListener, and the address either opens LocationDetailActivity or goes to the
 * OnSearchMapListener, depending on the value given to setStatus.
 */
package com.business.activity.evidence;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.R;
import com.business.activity.LocationDetailActivity;
import com.business.base.response.MattersEvidence;

import java.util.List;

public class ParticularsAdapter extends BaseAdapter {
	
	/**
	 * Kept by reference. getCount, getItem and getView all read it directly, so the rows always
	 * reflect the caller's current list.
	 */
	private List<MattersEvidence> mData;
	private LayoutInflater mInflater;
	/**
	 * Must be set through setUpLoadPersonEvidenceListener before any upload button is tapped,
	 * because the click handler calls it without a null check.
	 */
	private OnUpLoadEvidenceListener mListener;
	/**
	 * Must be set before an address is tapped while status is anything other than "4" or "5".
	 */
	private OnSearchMapListener setSearchMap;
	private Context context;
	/**
	 * Starts empty, so until setStatus is called every address click goes to the search-map
	 * callback.
	 */
	private String status="";
	public ParticularsAdapter(List<MattersEvidence> data,Context context){
		this.mData=data;
		this.context=context;
		mInflater=LayoutInflater.from(context);
	}
	public interface OnUpLoadEvidenceListener{  
        void UpLoadClick(MattersEvidence evidence,int postion);  
    } 
	public interface OnSearchMapListener{  
        void searchMapCallBack(String address,int postion);  
    } 
	public void setUpLoadPersonEvidenceListener(OnUpLoadEvidenceListener listener){
		this.mListener=listener;
	}
	public void setSearchMapListener(OnSearchMapListener listener){
		this.setSearchMap=listener;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the row slot rather than the evidence
		// item.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// A row is inflated and its child views are looked up only when there is no recycled view;
		// a recycled view brings its holder back through the tag.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.particutrsitem, null);
			holder.image_1=(TextView) convertView.findViewById(R.id.image_1);
			holder.tv_upload=(TextView) convertView.findViewById(R.id.tv_upload);
			holder.tv_shoot_time=(TextView) convertView.findViewById(R.id.tv_shoot_time);
			holder.tv_localtion=(TextView) convertView.findViewById(R.id.tv_localtion);
			holder.im_action=(ImageView) convertView.findViewById(R.id.im_action);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		
		holder.image_1.setText(mData.get(position).getEvname());
		holder.tv_shoot_time.setText("创建时间:"+mData.get(position).getCrttime());
		// Declared final so the address click listener below can use the address read when this
		// row was bound.
		final String strlocaltion=mData.get(position).getDetailAddress();
		if(("").equals(strlocaltion)||strlocaltion==null||mData.get(position).getLongitude()==0){
			holder.tv_localtion.setText(mData.get(position).getDetailAddress());	
		}else{
			holder.tv_localtion.setText(mData.get(position).getDetailAddress());
		}
		
		//设置图标
		String downloadEtype=mData.get(position).getMattersType();
		// The icon is picked by checks in this order, and the first match wins. For example, a
		// type containing both "LY" and "PZ" gets the record icon. "YYQZ" must match exactly,
		// while "LX" and "SPJDQZ" only need to appear in the type. Any other type gets the image
		// icon.
		if(mData.get(position).getMattersType().contains("LY")){
			holder.im_action.setImageResource(R.mipmap.ic_record_48);
		}else if(mData.get(position).getMattersType().contains("PZ")){
			holder.im_action.setImageResource(R.mipmap.ic_image_48);
		}else if(downloadEtype.contains("LX")||downloadEtype.equals("YYQZ")||downloadEtype.contains("SPJDQZ")){
			holder.im_action.setImageResource(R.mipmap.ic_video_72);
		}else{
			holder.im_action.setImageResource(R.mipmap.ic_image_48);
		}
        String isNeedUpload;
		// A null flag counts as "0". Only the exact string "1" shows the upload button.
		if(mData.get(position).getIsNeedUp()==null){
			isNeedUpload="0";
		}else{
			isNeedUpload=mData.get(position).getIsNeedUp();
		}
		//判断是否需要上传
        if("1".equals(isNeedUpload)){
        	holder.tv_upload.setVisibility(View.VISIBLE);
		}else{
			holder.tv_upload.setVisibility(View.GONE);
		}
        // Both click listeners are set again on every bind, so a recycled view reports its current
        // position, not the one from its previous row.
        holder.tv_upload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mListener.UpLoadClick(mData.get(position),position);
				
				
			}
		});
        holder.tv_localtion.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// For status "4" or "5", the stored coordinates and address open in
				// LocationDetailActivity. Otherwise, the address captured at bind time is handed
				// to the search-map callback with its position.
				if("4".equals(status)||"5".equals(status)){
					Intent intent =new Intent(context,LocationDetailActivity.class);
					intent.putExtra("longitude",mData.get(position).getLongitude());
					intent.putExtra("latitude",mData.get(position).getLatitude());
					intent.putExtra("address",mData.get(position).getDetailAddress());
					context.startActivity(intent);
				}else{
					setSearchMap.searchMapCallBack(strlocaltion, position);
				}
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's child views so findViewById runs once per inflated row.
	 */
	class ViewHolder{
		public TextView image_1;
		public TextView tv_upload;
		public TextView tv_shoot_time;
		public TextView tv_localtion;
		public ImageView im_action;
	}
	
}
