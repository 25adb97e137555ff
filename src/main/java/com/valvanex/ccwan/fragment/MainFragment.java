/*
 * Builds a home screen with a picture banner, a scrolling rebate marquee, a horizontal
 * recommended-games row and a two-tab game list whose tabs share one RecyclerView. onCreateView
 * inflates the layout once and runs initView, which wires clicks and adapters and starts requests
 * for the marquee, the recommendations and page 1 of new games; the banner request follows. Every
 * request goes through NetWork, and most of them append results to a list that an adapter already
 * holds, then notify that adapter. The fields pagecode and isDataOver are shared by both tabs, and
 * tab changes, pull-to-refresh and reaching the bottom of the scroll view all read or reset them.
 */
package com.valvanex.ccwan.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valvanex.ccwan.R;
import com.valvanex.ccwan.adapter.AdvListAdapter;
import com.valvanex.ccwan.adapter.GameAdapter;
import com.valvanex.ccwan.adapter.ShouYeRecommendAdapter;
import com.valvanex.ccwan.domain.AllGameResult;
import com.valvanex.ccwan.domain.BannerBean;
import com.valvanex.ccwan.domain.MarqueeResult;
import com.valvanex.ccwan.domain.RecommendResult;
import com.valvanex.ccwan.domain.RecommendedGameBean;
import com.valvanex.ccwan.domain.SlideResult;
import com.valvanex.ccwan.domain.SyGameResult;
import com.valvanex.ccwan.network.NetWork;
import com.valvanex.ccwan.network.OkHttpClientManager;
import com.valvanex.ccwan.ui.AllGameActivity;
import com.valvanex.ccwan.ui.EventActivity;
import com.valvanex.ccwan.ui.GameDetailsLIActivity;
import com.valvanex.ccwan.ui.GiftActivity;
import com.valvanex.ccwan.ui.InvateActivity;
import com.valvanex.ccwan.ui.MainActivity;
import com.valvanex.ccwan.ui.MallActivity;
import com.valvanex.ccwan.ui.RankActivity;
import com.valvanex.ccwan.util.APPUtil;
import com.valvanex.ccwan.util.AndroidVersionUtils;
import com.valvanex.ccwan.util.LogUtils;
import com.valvanex.ccwan.util.MyApplication;
import com.valvanex.ccwan.util.Util;
import com.valvanex.ccwan.view.ScollerTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    public static Double downloadPercent = 0.0;
    public static Boolean isHotGame = true;
    public static String gid = "";

    private ConvenientBanner convenientBanner;
    private LinearLayout llRank;
    private LinearLayout llNewGame;
    private LinearLayout llInvate;

    /**
     * Backing list of mListAdapter, the hot-games tab; mNewGameDatas backs mNewGameAdapter and
     * mRecommendListData backs the recommendation row, so all three are changed in place rather
     * than replaced.
     */
    private List<SyGameResult.ListsBean> mAdvDatas =new ArrayList<>();
    private RecyclerView game_rv_new;
    private ShouYeRecommendAdapter recommendAdapter;
    private LinearLayoutManager mLayoutManager;
    private int lastVisibleItem = 0;
    boolean isRegister = false;

    private long lastDownloadId = 0;
    private DownloadManager downloadmanager = null;
    boolean isCompelete = false;

    private List<RecommendResult> mRecommendListData;
    private List<AllGameResult.ListsBean> mHotGamedatas;
    private AdvListAdapter mListAdapter;

    private LinearLayout allgame_to;
    private ScollerTextView fanli_show;

    private List<String> networkImages;
    private LinearLayout llActivity;
    private RelativeLayout search;
    private LinearLayoutManager mRecommendLayoutManager;
    /**
     * Holds the next page number for whichever tab is selected; callers pass pagecode++ so the
     * request uses the current value and the field moves one ahead, e.g. from 1 the request asks
     * for page 1 and the field becomes 2.
     */
    private int pagecode = 1;//页数
    private boolean isDataOver = false;



    protected ImageLoader imageLoader ;
    private BannerBean bannerData;
    private RecommendedGameBean gameBean;

    private List<AllGameResult.ListsBean> mNewGameDatas;


    private GameAdapter mNewGameAdapter;
    private RecyclerView main_rv_newgame;
    private TextView main_newgame_to;
    private LinearLayoutManager mNewGameLayoutManager;
    private NestedScrollView nestedScrollView;
    private EasyRefreshLayout easyRefreshLayout;
    private TabLayout tab;
    private String gameName;
    private int positionItem;
    private TextView tv_customer_qqgroup;

    private SwipeRefreshLayout swipeRefreshLayout;

    private boolean overLollipop;//是否是安卓5.0以上系统

    /**
     * Creates the fragment with the edition string that later goes to every list request and to
     * RankActivity; the main_gamemore click parses it with Integer.valueOf, so it must hold a
     * decimal integer.
     */
    public static MainFragment getInstance(String edition) {
        MainFragment fragment=new MainFragment();
        fragment.setEdition(edition);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overLollipop= AndroidVersionUtils.overLollipop();

        // context is set here, before onCreateView, because initView and the request callbacks
        // pass it to layout managers, adapters and activity launches.
        context = getActivity();
        LogUtils.e("onCraeate");

        networkImages = new ArrayList<>();
        mHotGamedatas =new ArrayList<>();
        mNewGameDatas = new ArrayList<>();
        mRecommendListData =new ArrayList<>();
        // ImageLoader is set up with the library's default configuration for this context; the
        // banner pages themselves load pictures through Glide.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

    }


    /**
     * Stays "0" when the fragment is created directly instead of through getInstance.
     */
    public String edition = "0";
    public void setEdition(String edition) {
        this.edition = edition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in fragment_view and reused, so inflation, initView and the
        // banner request run only on the first call; later calls return the same view with its
        // adapters and loaded data.
        if (fragment_view == null) {
            fragment_view = inflater.inflate(R.layout.fragment_main, null);
            initView();

            if (mHotGamedatas != null) {
                mHotGamedatas.clear();
            }

            // The banner request is sent after initView so that convenientBanner has already been
            // found when the response arrives.
            getSlideData();
        }
        return fragment_view;

    }

    private MainActivity mActivity;
    /**
     * Must run after fragment_view is inflated, since every lookup reads from it. initTab runs
     * first so that tab exists before the scroll listener and the refresh handler use it.
     */
    public void initView() {
        initTab();
        nestedScrollView = fragment_view.findViewById(R.id.game_nsv);
        allgame_to = fragment_view.findViewById(R.id.main_gamemore);
        allgame_to.setOnClickListener(this);
        fanli_show = fragment_view.findViewById(R.id.fanli_show);
        // The marquee request is sent right after fanli_show is found, so its callback has a view
        // to fill.
        getFanliData();
        main_newgame_to = fragment_view.findViewById(R.id.more_newgame);
        main_newgame_to.setOnClickListener(this);
        llRank = fragment_view.findViewById(R.id.fragment_layout_rank);
        llRank.setOnClickListener(this);
        llNewGame = fragment_view.findViewById(R.id.fragment_layout_newgame);
        llNewGame.setOnClickListener(this);
        llInvate = fragment_view.findViewById(R.id.fragment_layout_invate);
        llInvate.setOnClickListener(this);
        llActivity = fragment_view.findViewById(R.id.fragment_layout_activity);
        llActivity.setOnClickListener(this);
        search = fragment_view.findViewById(R.id.home_search_edit);
        search.setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_gift).setOnClickListener(this);
        fragment_view.findViewById(R.id.btn_mall).setOnClickListener(this);
        convenientBanner = fragment_view.findViewById(R.id.cb_tab);


        mLayoutManager = new LinearLayoutManager(context);

        mListAdapter = new AdvListAdapter(R.layout.maingame_item,mAdvDatas);


        mNewGameLayoutManager = new LinearLayoutManager(context);
        main_rv_newgame = fragment_view.findViewById(R.id.main_rv_newgame);
        main_rv_newgame.setLayoutManager(mNewGameLayoutManager);
        main_rv_newgame.setItemAnimator(null);

        mNewGameAdapter = new GameAdapter(R.layout.game_item,mNewGameDatas);
        mNewGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameDetailsLIActivity.startSelf(context,mNewGameDatas.get(position).getId());
            }
        });
        // The adapter's own load-more trigger requests only while pagecode is 1; because initView
        // requests page 1 itself and raises pagecode to 2, later pages normally come from the
        // scroll listener below.
        mNewGameAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(pagecode==1){
                    getNewgameData(pagecode++);
                }
            }
        },main_rv_newgame);

        main_rv_newgame.setAdapter(mListAdapter);
        main_rv_newgame.setAdapter(mNewGameAdapter);
        // Loads the recommendation row; the next call requests page 1 of new games and leaves
        // pagecode at 2, matching tab 0, the first tab added.
        getData();
        getNewgameData(pagecode++);


        // recommendAdapter reads mRecommendListData directly, which is why getData and the refresh
        // handler change that list in place.
        recommendAdapter = new ShouYeRecommendAdapter(mRecommendListData,context);
        recommendAdapter.setOnItemClickListener(new ShouYeRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                GameDetailsLIActivity.startSelf(context,mRecommendListData.get(position).getId());
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });


        game_rv_new = fragment_view.findViewById(R.id.game_rv_new);
        game_rv_new.setHasFixedSize(true);
        game_rv_new.setItemAnimator(null);
        mRecommendLayoutManager = new LinearLayoutManager(context);
        // The horizontal orientation makes the recommendations a sideways-scrolling row inside the
        // vertical scroll view.
        mRecommendLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        game_rv_new.setLayoutManager(mRecommendLayoutManager);
        game_rv_new.setAdapter(recommendAdapter);
        // Fires only when scrollY equals the content height minus the viewport height, that is,
        // exactly at the bottom. It then fetches the next page for the selected tab: 0 is new
        // games, 1 is hot games. Once isDataOver is set, it only marks the current adapter as
        // having no more data.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动到底部时加载下一页
                if(scrollY == v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()  ){
                    // isDataOver is set only by an empty hot-game response and cleared on a tab
                    // change or pull-to-refresh.
                    if(!isDataOver){
                        // The page counter is advanced when a request is sent, not when it
                        // answers, so successive bottom hits on the new-games tab ask for pages 2,
                        // 3, 4 and so on.
                        switch (tab.getSelectedTabPosition()){
                            case 0:
                                getNewgameData(pagecode++);
                                break;
                            case 1:
                                getHotGameData(pagecode++);
                                break;
                        }
                    }else{
                        switch (tab.getSelectedTabPosition()){
                            case 0:
                                // loadMoreEnd puts the visible tab's adapter into its end-of-list
                                // state instead of sending a request.
                                mNewGameAdapter.loadMoreEnd();
                                break;
                            case 1:
                                mListAdapter.loadMoreEnd();
                                break;
                        }
                    }
                }
            }
        });


        // Same page-1-only rule as the new-games adapter, here for the hot-games list.
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(pagecode==1){
                    getHotGameData(pagecode++);
                }
            }
        },main_rv_newgame);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hot-game entries may carry either an id or a gid; id is sent to the details
                // screen when present, otherwise gid.
                if(mAdvDatas.get(position).getId()!=null){
                    GameDetailsLIActivity.startSelf(context,mAdvDatas.get(position).getId());
                }else{
                    GameDetailsLIActivity.startSelf(context,mAdvDatas.get(position).getGid());
                }

            }
        });

        easyRefreshLayout = fragment_view.findViewById(R.id.easyrefreshlayout);
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load-more from the refresh layout is closed at once; paging is driven by the
                // scroll listener instead.
                easyRefreshLayout.loadMoreComplete();

            }

            @Override
            public void onRefreshing() {
                //清除数据
                mAdvDatas.clear();
                // The lists are cleared in place because the adapters hold these same list
                // objects; setNewData then rebinds the new-games adapter to the now-empty list.
                mNewGameDatas.clear();
                mRecommendListData.clear();
                mNewGameAdapter.setNewData(mNewGameDatas);
                // Paging restarts from page 1 with the end flag cleared, so the tab switch below
                // fetches fresh first pages.
                isDataOver = false;
                pagecode = 1;
                //重新获取
                getData();
                // 切换标签以重新加载列表
                tab.getTabAt(1).select();
                tab.getTabAt(0).select();



            }
        });

    }

    private void initTab() {
        // Position 0 is the new-games tab and position 1 the hot-games tab; the scroll listener,
        // the refresh handler and the more_newgame click all switch on these positions.
        tab = fragment_view.findViewById(R.id.tab);
        tab.addTab(tab.newTab().setText("最新上架"));
        tab.addTab(tab.newTab().setText("热门推荐"));

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab change restarts paging at page 1, because the two tabs share one page
                // counter and one end flag.
                pagecode = 1;
                isDataOver = false;
                switch (tab.getPosition()){
                    case 0:
                        //最新上架
                        main_rv_newgame.setAdapter(mNewGameAdapter);
                        getNewgameData(pagecode++);
                        break;
                    case 1:
                        //热门推荐
                        main_rv_newgame.setAdapter(mListAdapter);
                        getHotGameData(pagecode++);

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



    }

    /**
     * The parameter pagecode shadows the field, so this method never changes the field's value.
     * Page 1 clears mNewGameDatas first, and later pages are appended to it.
     */
    private void getNewgameData(int pagecode) {
        // Clearing happens before the request is sent, so page 1 empties the list even when the
        // request then fails.
        if (pagecode==1){
            mNewGameDatas.clear();
        }
        NetWork.getInstance().requestSyNewGameUrl(edition,MyApplication.phoneType,APPUtil.getAgentId(context), MyApplication.imei, pagecode, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Both callbacks end a running pull-to-refresh, so the spinner stops whether the
                // request succeeds or fails.
                if (easyRefreshLayout != null && easyRefreshLayout.isRefreshing()) {
                    easyRefreshLayout.refreshComplete();
                }
            }

            @Override
            public void onResponse(AllGameResult newGameResult) {
                if (easyRefreshLayout != null && easyRefreshLayout.isRefreshing()) {
                    easyRefreshLayout.refreshComplete();
                }
                // A null result leaves the list as it is; otherwise items are appended in server
                // order and the whole adapter is redrawn.
                if (newGameResult==null){
                    return;
                }
                for (int i=0;i<newGameResult.getLists().size();i++){
                    mNewGameDatas.add(newGameResult.getLists().get(i));
                }

                mNewGameAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Clears networkImages before requesting, so each call rebuilds the banner from the latest
     * response only. Each slide's picture URL becomes one page; pages turn every 2000 ms, can also
     * be swiped, and the indicator uses two mipmap dots.
     */
    public void getSlideData() {
        networkImages.clear();
        NetWork.getInstance().requestSlideUrl(edition,new OkHttpClientManager.ResultCallback<List<SlideResult>>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(final List<SlideResult> response) {

                if (response == null) {
                    return;
                }
                for (int i = 0; i < response.size(); i++) {
                    networkImages.add(response.get(i).getSlide_pic());
                }
                // The creator builds a new NetworkImageHolderView for each page, so each page
                // keeps its own ImageView.
                convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, networkImages).setPointViewVisible(true)
                        .startTurning(2000)
                        .setPageIndicator(new int[]{R.mipmap.wancms_point_black, R.mipmap.wancms_point_bule})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The click handler reads the captured response by position, which
                                // matches the order the pictures were added; a gid of null or "0"
                                // shows a toast instead of opening the details screen.
                                if (response.get(position).getGid() == null) {
                                    Toast.makeText(context, "未绑定游戏！", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (response.get(position).getGid().equals("0")) {
                                        Toast.makeText(context, "未绑定游戏！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        GameDetailsLIActivity.startSelf(context,response.get(position).getGid());
                                    }
                                }

                            }
                        }).setManualPageable(true);

            }
        });
    }


    /**
     * 热门推荐游戏*/
    private void getHotGameData(int pagecode) {

        // Page 1 empties mAdvDatas before the request, in the same way getNewgameData treats
        // mNewGameDatas.
        if (pagecode==1){
            mAdvDatas.clear();
        }
        NetWork.getInstance().requestSyHotGameUrl(edition,MyApplication.phoneType, APPUtil.getAgentId(context), MyApplication.imei,pagecode, new OkHttpClientManager.ResultCallback<SyGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                if (easyRefreshLayout != null && easyRefreshLayout.isRefreshing()) {
                    easyRefreshLayout.refreshComplete();
                }
            }

            @Override
            public void onResponse(final SyGameResult response) {
                if (easyRefreshLayout != null && easyRefreshLayout.isRefreshing()) {
                    easyRefreshLayout.refreshComplete();
                }
                // A null response ends the adapter's load-more state but keeps the existing items
                // and leaves isDataOver unchanged.
                if (response == null) {
                    mListAdapter.loadMoreComplete();
                    return;
                }
                // A missing or empty list is taken as the last page and sets isDataOver.
                if(response.getLists()==null||response.getLists().size()==0){
                    isDataOver = true;
                    mListAdapter.loadMoreComplete();
                }
                // Non-empty pages are appended; for example, a page of 10 after 20 existing items
                // gives 30 rows, and notifyDataSetChanged redraws them all.
                if (response.getLists() != null) {
                    mAdvDatas.addAll(response.getLists());
                }
                mListAdapter.notifyDataSetChanged();
                mListAdapter.loadMoreComplete();
            }
        });
    }

    private void getData() {
        // Always asks for page 1 and appends the result, so the row starts fresh only when
        // mRecommendListData has been cleared beforehand, as the refresh handler does.
        NetWork.getInstance().requestRecommendUrl(edition,MyApplication.phoneType,APPUtil.getAgentId(context), MyApplication.imei, 1, new OkHttpClientManager.ResultCallback<List<RecommendResult>>() {
            @Override
            public void onError(Request request, Exception e) {


            }

            @Override
            public void onResponse(List<RecommendResult> response) {
                if (response == null) {
                    return;
                }
                mRecommendListData.addAll(response);
                recommendAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The rank and new-game entries open RankActivity with 0 and 1; the more_newgame link
        // reuses these values, choosing 1 on the new-games tab and 0 on the hot-games tab, so it
        // opens the ranking that matches the visible list.
        switch (view.getId()) {
            case R.id.fragment_layout_rank:
                RankActivity.startSelf(context,0,edition);
                break;
            case R.id.fragment_layout_newgame:
                RankActivity.startSelf(context,1,edition);
                break;
            case R.id.fragment_layout_invate:
                context.startActivity(new Intent(context,InvateActivity.class));
                break;
            case R.id.fragment_layout_activity:
                EventActivity.startSelf(context);
                break;
            case R.id.home_search_edit:
                context.startActivity(new Intent(getActivity(),AllGameActivity.class));
                break;
            case R.id.btn_gift:
                startActivity(new Intent(context,GiftActivity.class));
                break;
            case R.id.btn_mall:
                Util.skip(context, MallActivity.class);
                break;
            case R.id.main_gamemore:
                Intent intent_allgame= new Intent(getActivity(),AllGameActivity.class);
                // Integer.valueOf needs edition to be a decimal integer string such as "0"; any
                // other value throws NumberFormatException here.
                intent_allgame.putExtra("edition",Integer.valueOf(edition));
                context.startActivity(intent_allgame);

                break;
            case R.id.more_newgame:

                if (tab.getSelectedTabPosition() == 0){//最新游戏
                    RankActivity.startSelf(context,1,edition);
                }else{//热门游戏
                    RankActivity.startSelf(context,0,edition);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the cached view from its container if the fragment manager has not already.
        if (fragment_view != null && fragment_view.getParent() != null) {
            ((ViewGroup) fragment_view.getParent()).removeView(fragment_view);
        }
    }


    private void getFanliData() {
        NetWork.getInstance().requestFanli(new OkHttpClientManager.ResultCallback<MarqueeResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MarqueeResult response) {
                // The marquee list is built only when getA() returns 1; otherwise the marquee is
                // left as it is.
                if (response.getA() == 1) {
                    List<SpannableString> mlist = new ArrayList<>();
                    for (int i = 0; i < response.getC().size(); i++) {
                        String userName =  response.getC().get(i).getUsername();
                        String gameName = response.getC().get(i).getGamename();
                        String fanli = response.getC().get(i).getMoney() + "";

                        // The colour spans are placed by arithmetic on the lengths of the three
                        // inserted strings plus fixed offsets, so they line up only with the
                        // layout of R.string.main_rebate. Example: a 3-character user name, a
                        // 4-character game name and a 2-character amount give spans [2,5) in
                        // black, [9,13) in the primary colour and [14,16) in red.
                        String back = String.format(getResources().getString(R.string.main_rebate), userName,
                                gameName, fanli);
                        // 为用户名、游戏名和返利金额分别着色
                        SpannableString spannableBack = new SpannableString(back);

                        spannableBack.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_black)), 2, userName
                                .length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableBack.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), userName
                                .length() + 2 + 4, userName.length() + 2 + gameName.length() + 4,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableBack.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)), userName
                                .length() + 2 + gameName.length() + 5, userName.length() + 2 + gameName.length() + 5 + fanli
                                .length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        mlist.add(spannableBack);
                    }
                    // The whole list goes to the marquee before startScroll begins cycling through
                    // it.
                    fanli_show.setList(mlist);
                    fanli_show.startScroll();
                }
            }
        });
    }

    /**
     * Banner page holder: createView builds a stretched ImageView and stores it in the field, and
     * UpdateUI loads the page's picture URL into that same view, so createView must run before
     * UpdateUI for each holder.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide is bound to the fragment's activity rather than to the context passed in.
            Glide.with(getActivity()).load(data).into(imageView);


        }
    }

}
