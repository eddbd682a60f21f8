/*
 * Shows server-fetched health topics in a pull-to-refresh list, with a three-image auto-scrolling
 * banner as a non-selectable header row. onCreateView injects the views, and initComponent then
 * builds the placeholders, listeners, banner and adapter before firing the first fetch.
 * getHealthTopics decides which placeholder becomes the list's empty view (loading, empty or
 * failed), and it clears or appends to mList, which the adapter shares. A background scheduled
 * task advances currentItem and posts to a Handler that moves the ViewPager. onDestroyView shuts
 * that task down.
 */
package com.ralbedor.fuyou.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.HealthNewsSubTopicActivity;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.adapter.HealthNewsTopicListAdapter;
import com.ralbedor.fuyou.api.Api;
import com.ralbedor.fuyou.api.CommonApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.DTopicMainBean;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;
import com.ralbedor.fuyou.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainHealthNewsFragment_PtrRefresh extends FragmentBase {
	View fragView;
	
	/**
	 * Toggles the side menu only when the host is MainActivity; under any other host the click
	 * does nothing.
	 */
	@OnClick(R.id.id_head_back)
	public void onOpenMenuClick(View view){
		if(getActivity() instanceof MainActivity){
			((MainActivity)getActivity()).toggleMenu();
		}
	}
	
	
	@ViewInject(R.id.news_list)
	PullToRefreshListView mListPTRLV;
	
	ListView mListLV;
	
	View bannerView;
	
	HealthNewsTopicListAdapter mAdapter = null;
	
	/**
	 * The adapter holds this same list. getHealthTopics mutates it in place and then notifies the
	 * adapter, so reassigning the field would leave the adapter showing the old list.
	 */
	List<DTopicMainBean> mList = new ArrayList<DTopicMainBean>();
	
	/**
	 * These placeholder views are swapped in as the list's empty view according to the fetch
	 * state.
	 */
	View loading;
	TextView loadEmptyText;
	TextView loadFailedText;
	ImageView loading_list_empty;
	View loadEmptyData;
	View loadFailed;
	HackyViewPager viewPager;
	LinearLayout dotsRoot;
	/**
	 * The executor is created by startScrollTask during setViewPagerData, and onDestroyView shuts
	 * it down.
	 */
	ScheduledExecutorService scheduledExecutorService;
	List<ImageView> imageViews;
	List<View> dots = new ArrayList<>();
	/**
	 * Written both by the scheduler thread in ScrollTask and by the main thread in onPageSelected.
	 */
	int currentItem = 0;
	ArrayList<String> picList = new ArrayList<>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		fragView = inflater.inflate(R.layout.fragment_main_health_news_ptrrefresh_impl, container,false);
		// Injection must happen before initComponent, because mListPTRLV is only set by
		// @ViewInject.
		ViewUtils.inject(this,fragView);
		
		initComponent(inflater);
		
		return fragView;
	}
	
	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// The banner's scroll task was started with this view.
		scheduledExecutorService.shutdown();
	}
	
	private void initComponent(LayoutInflater inflater){
		// The inner ListView is the one that receives the banner header and the adapter.
		mListLV = mListPTRLV.getRefreshableView();
		
		try{
			loading = inflater.inflate(R.layout.list_loading_with_text, null);
			loadFailed = inflater.inflate(R.layout.empty_error, null);
			loadFailedText = (TextView) loadFailed.findViewById(R.id.message);
			loadEmptyData = getActivity().getLayoutInflater().inflate(R.layout.list_loading_dataempty_with_text, null);
			loadEmptyText = (TextView) loadEmptyData.findViewById(R.id.loading_message_empty);
			loadEmptyText.setText("暂无主题");
			loading_list_empty = (ImageView) loadEmptyData.findViewById(R.id.loading_list_empty);
			// Tapping either the empty or the failed placeholder retries the fetch as a full
			// refresh, which replaces mList.
			loadEmptyData.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					getHealthTopics(true,false);
				}
			});
			loadFailed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getHealthTopics(true,false);
				}
			});
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		//设置下拉刷新监听
		mListPTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The current date and time become the release label and the last-updated label
				// shown while pulling.
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
				refreshView.getLoadingLayoutProxy().setReleaseLabel(label);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Do work to refresh the list here.
				getHealthTopics(true,false);
			}
		});

		mListPTRLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
				// Clicked positions count two header rows ahead of the data, and the banner added
				// below is one of them. So position 2 maps to mList.get(0).
				LogUtils.i("当前位置--->"+position+"  \n"+ mList.get(position-2));
				Intent mIntent = new Intent(getActivity(), HealthNewsSubTopicActivity.class);
				mIntent.putExtra(DTopicMainBean.class.getSimpleName(),mList.get(position - 2));
				startActivity(mIntent);
			}
		});
		
		
		//以下为构建BannerView-ViewPager
		bannerView = inflater.inflate(R.layout.item_viewpager_banner_common,null);
		viewPager = (HackyViewPager) bannerView.findViewById(R.id.vp);
		//委托触摸操作
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v,MotionEvent event) {
				PointF downP = new PointF();
				PointF curP = new PointF();
				// For down, move and up events, the parent is asked not to intercept, so the
				// surrounding list cannot take over horizontal swipes. The listener returns false
				// in every case, so the pager still handles the event itself.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
					case MotionEvent.ACTION_UP:

						((ViewGroup)v).requestDisallowInterceptTouchEvent(true);
						if (downP.x == curP.x && downP.y == curP.y) {
							return false;
						}
				}
				return false;
			}
		});
		dotsRoot = (LinearLayout) bannerView.findViewById(R.id.v_dot_root);
		
		//待显示的图片	
		picList.clear();
		// The size of picList sets both the number of banner pages and the number of dots.
		picList.add(Api.getBASEURL(getActivity()) + "Upload/health_banner_1.jpg");
		picList.add(Api.getBASEURL(getActivity()) + "Upload/health_banner_2.jpg");
		picList.add(Api.getBASEURL(getActivity()) + "Upload/health_banner_3.jpg");
		setViewPagerData();
		//为ListView添加BannerView，作为HeaderView
		mListLV.addHeaderView(bannerView,null,false);
		
		// The adapter is given mList itself, so later adds and clears show up after a notify call.
		mAdapter = new HealthNewsTopicListAdapter(getActivity(),mList);
		mListLV.setAdapter(mAdapter);

		// The initial load counts as a refresh, so it shows the loading placeholder and replaces
		// any existing rows.
		getHealthTopics(true,false);
	}


	/**
	 * Resets currentItem and builds one ImageView and one dot per URL in picList. It then attaches
	 * the adapter and a page listener and starts the scroll task. Nothing is built while the
	 * fragment has no activity.
	 */
	private void setViewPagerData(){
		currentItem = 0;
		
		if(getActivity() != null){
			imageViews = new ArrayList<>();
			dots.clear();
			dotsRoot.removeAllViews();
			for(int i=0; i<picList.size(); i++){
				// 初始化图片
				ImageView imageView = new ImageView(getActivity());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setBackgroundColor(Color.BLACK);
				imageViews.add(imageView);
				
				mBitmapUtils.display(imageView,picList.get(i),MyBitmapDisplayConfig.GetDefaultBitmapDisplayConfig(getActivity()));
				
				imageView.setTag(i);
				//设置点击事件
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int i = Integer.valueOf(v.getTag().toString());

					}
				});
				
				//初始化小圆点
				View curDot = new View(getActivity());
				// Only the first dot starts focused, which matches page 0 and the initial
				// oldPosition of 0.
				if(i == 0){
					curDot.setBackgroundResource(R.drawable.dot_focused_pink);
				}else{
					curDot.setBackgroundResource(R.drawable.dot_normal);
				}
				
				// Each dot is a 6 dp square with 1.5 dp margins on both sides. At density 2.0 that
				// gives (int)(6*2+0.5)=12 px for the size and (int)(1.5*2+0.5)=3 px for each
				// margin.
				int widthAndheight = dip2px(getActivity(),6);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthAndheight,widthAndheight);
				int margin = dip2px(getActivity(),1.5f);
				lp.leftMargin = margin;
				lp.rightMargin = margin;
				
				dots.add(curDot);
				dotsRoot.addView(curDot,lp);
			}
			
			//准备要显示的视图
			viewPager.setAdapter(new MyAdapter());
			MyPageChangeListener myPageChangeListener = new MyPageChangeListener();
			viewPager.addOnPageChangeListener(myPageChangeListener);
			// Calls onPageSelected by hand so the dots and currentItem match the current page
			// before any swipe happens.
			myPageChangeListener.onPageSelected(viewPager.getCurrentItem());
			startScrollTask();
		}
	}

	/**
	 * Serves the prebuilt imageViews as pages. instantiateItem adds the view for a position and
	 * returns that view as its key, and destroyItem removes it. Returning POSITION_NONE makes
	 * every notifyDataSetChanged rebuild all pages. No state is saved.
	 */
	private class MyAdapter extends PagerAdapter{
		@Override
		public int getCount(){
			return picList.size();
		}
		
		@Override
		public Object instantiateItem(View container,int position){
			((ViewPager)container).addView(imageViews.get(position));
			return imageViews.get(position);
		}
		
		@Override
		public void destroyItem(View container,int position,Object object){
			((ViewPager)container).removeView((View)object);
		}
		
		@Override
		public boolean isViewFromObject(View view,Object object){
			return view == object;
		}
		@Override
		public void restoreState(Parcelable state,ClassLoader loader){}
		
		@Override
		public Parcelable saveState(){
			return null;
		}
		@Override
		public void startUpdate(View container) {}
		@Override
		public void finishUpdate(View container) {}
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
	//小圆点状态切换，指示切换
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
		
		/**
		 * Index of the dot that is highlighted now, so the next selection can reset it. It starts
		 * at 0 to match the dot focused at setup.
		 */
		private int oldPosition = 0;
		
		@Override
		public void onPageScrollStateChanged(int state){
		
		}
		
		@Override
		public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels) {
		
		}
		
		@Override
		public void onPageSelected(int position){
			// currentItem is set before the empty check, so a manual swipe also moves the point
			// the auto-scroll continues from. The check keeps an empty dots list from being
			// indexed.
			currentItem = position;
			if(picList.size() == 0)
				return;
			
			dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
			dots.get(position).setBackgroundResource(R.drawable.dot_focused_pink);
			oldPosition = position;
		}
	}
	
	/**
	 * Moves the pager to currentItem on the looper of the thread that created the fragment, so
	 * ScrollTask never touches the view from its own thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			viewPager.setCurrentItem(currentItem);
		}
	};
	
	//把dp转为px
	public int dip2px(Context context,float dipValue){
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 and then truncating rounds positive values to the nearest pixel. For example,
		// 6 dp at density 1.5 gives 9.5, which becomes 9.
		return (int)(dipValue * scale + 0.5f);
	}
	
	//定时切换图片的任务
	public void startScrollTask(){
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first advance comes after 5 seconds and later ones every 10 seconds, on a single
		// scheduler thread.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(),5,10,TimeUnit.SECONDS);
	}
	
	private class ScrollTask implements Runnable{
		@Override
		public void run() {
			synchronized (viewPager) {
				if(picList == null || picList.size() == 0)
					return;
				// Wraps to the first page after the last. With three pictures, the sequence runs 0
				// → 1 → 2 → 0.
				currentItem = (currentItem+1)%picList.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}
	
	
	/**
	 * 获取可分享的主题
	 * @param isGetMore		是否为重点分页获取
	 */
	public void getHealthTopics(boolean isRefresh ,final boolean isGetMore) {
		// The callback drives the list UI for a single request; the request itself is sent by
		// GetEnableTopicMains at the end.
		CommonApi api = new CommonApi(getActivity(),new RequestCallBack<Object>(){
			@Override
			public void onStart() {
				super.onStart();
				// The loading placeholder appears only for a non-paging fetch; paging keeps the
				// current view.
				if (!isGetMore) {
					loading.setVisibility(View.VISIBLE);
					loadFailed.setVisibility(View.GONE);
					loadEmptyData.setVisibility(View.GONE);
					mListPTRLV.setEmptyView(loading);
				} 
			}
			
			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				LogUtils.i("topic--->"+ responseInfo.result);
				try {
					// Decodes in two stages. The reply body becomes a CommonResponse, and its
					// RstData string is then parsed as a JSON array of DTopicMainBean.
					CommonResponse response = JSONUtils.fromJson(""+responseInfo.result,CommonResponse.class);
					if (response != null && response.isOK) {
						String rstData = response.RstData;
						
						Gson gson = new Gson();
						List<DTopicMainBean> list = gson.fromJson(""+rstData,new TypeToken<List<DTopicMainBean>>() {}.getType());
						if( list != null){
							for (int i=0; i< list.size(); i++) {
								LogUtils.i(i+"---" + String.valueOf(list.get(i)));
							}
							//机制：只有在更新时，才调用Clear()，其他的加载，不做Clear()
							if(isRefresh && !isGetMore){
								mList.clear();
								mAdapter.notifyDataSetChanged();
								mAdapter.notifyDataSetInvalidated();
							}
							
							mList.addAll(list);
							mAdapter.notifyDataSetChanged();
							mAdapter.notifyDataSetInvalidated();
						}
						
						// A successful fetch that leaves mList empty, including one whose decoded
						// list is null, shows the empty placeholder.
						if (mList.size() == 0) {
							loading.setVisibility(View.GONE);
							loadFailed.setVisibility(View.GONE);
							loadEmptyData.setVisibility(View.VISIBLE);
							mListPTRLV.setEmptyView(loadEmptyData);
						}
					} else {
						// A response that is not OK goes to onFailure with the raw body. A thrown
						// exception also goes there, with its message.
						onFailure(null, ""+responseInfo.result);
					}
				} catch (Exception e) {
					e.printStackTrace();
					onFailure(null, e.getMessage());
				} finally{
					// Always ends the pull-to-refresh spinner, whether parsing succeeded or
					// failed.
					mListPTRLV.onRefreshComplete();
				}
			}
			
			@Override
			public void onFailure(HttpException error,String msg) {
				LogUtils.i("topic超时--->" + msg);
				mListPTRLV.onRefreshComplete();
				//界面内容显示数据加载失败
				if (mList.size() == 0) {
					loading.setVisibility(View.GONE);
					loadFailed.setVisibility(View.VISIBLE);
					loadEmptyData.setVisibility(View.GONE);
					mListPTRLV.setEmptyView(loadFailed);
				}
			}
		});
		api.GetEnableTopicMains();
	}
}
