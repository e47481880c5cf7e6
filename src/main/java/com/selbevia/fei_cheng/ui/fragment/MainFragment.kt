/*
 * Builds a home dashboard with a banner carousel, a flipping headline strip, a news section
 * switched by radio buttons, three more list sections, a policy list with cover images, and a
 * two-tile micro-video grid, all filled from one refresh. Pulling the refresh layout, which is
 * triggered automatically on the first onResume, runs requestData. That call zips three Retrofit
 * requests and hands each payload to its own requestXxxSuccess method, which fills the lazily
 * built adapters. The last MainPage is cached in mainPage so the news radio group can switch lists
 * without another request. "More" links and video taps go through the parent fragment when it is a
 * HomeFragment.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.base.adapter.MBaseAdapter
import com.selbevia.fei_cheng.base.adapter.MViewHolder
import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.bean.Banner
import com.selbevia.fei_cheng.bean.MainPage
import com.selbevia.fei_cheng.bean.MicroVideo
import com.selbevia.fei_cheng.bean.NewsList
import com.selbevia.fei_cheng.databinding.FragmentMainBinding
import com.selbevia.fei_cheng.databinding.ItemGridMicroVideoBinding
import com.selbevia.fei_cheng.databinding.ItemListLawsAndFilesBinding
import com.selbevia.fei_cheng.databinding.ItemListMainNewsBinding
import com.selbevia.fei_cheng.databinding.ItemListPolicyBinding
import com.selbevia.fei_cheng.net.NewsService
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.ui.activity.HeadlineListActivity
import com.selbevia.fei_cheng.ui.activity.NewsDetailActivity
import com.selbevia.fei_cheng.ui.adapter.BannerAdapter
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.TimeFormat
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.dp2px
import com.selbevia.fei_cheng.util.loadImageSameCorners
import com.selbevia.fei_cheng.widget.decoration.GridSpacingItemDecoration
import com.selbevia.fei_cheng.widget.decoration.MDividerItemDecoration
import com.zhpan.bannerview.BannerViewPager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class MainFragment : BaseFragmentV2<FragmentMainBinding>() {
    /**
     * Assigned in initViews only when rootView is non-null, and read by requestBannersSuccess, so
     * initViews must run with a view before any banner data arrives.
     */
    private lateinit var bannerView: BannerViewPager<Banner>

    /**
     * Feeds the flipping headline view. It is lazy because requireContext() can only be called
     * once the fragment is attached, and the same holds for every adapter below.
     */
    private val headlineAdapter by lazy {
        object : MBaseAdapter<NewsList.NewsItem>(
            requireContext(),
            R.layout.item_main_headline
        ) {
            /**
             * The click listener is set on every bind, so a reused row always opens the item it
             * currently shows.
             */
            override fun convert(position: Int, holder: MViewHolder, item: NewsList.NewsItem) {
                holder.getView<TextView>(R.id.tv_headline).apply {
                    text = item.title
                    setOnClickListener {
                        NewsDetailActivity.actionStart(requireContext(), item)
                    }
                }
            }
        }
    }

    /**
     * Holds whichever MainPage list the news radio group selects. A click opens the item at the
     * clicked adapter position.
     */
    private val newsAdapter by lazy {
        object :
            BaseBindingQuickAdapter<NewsList.NewsItem, ItemListMainNewsBinding>() {
            override fun convert(
                holder: BaseBindingHolder,
                item: NewsList.NewsItem,
            ) {
                (holder.viewBinding as ItemListMainNewsBinding).apply {
                    tvTitle.text = item.title
                    tvTime.text = TimeFormat.subTime(item.updateTime)
                }
            }

        }.apply {
            setOnItemClickListener { _, _, i ->
                NewsDetailActivity.actionStart(requireContext(), getItem(i))
            }
        }
    }

    private val lawsAdapter by lazy {
        object :
            BaseBindingQuickAdapter<NewsList.NewsItem, ItemListLawsAndFilesBinding>() {
            override fun convert(
                holder: BaseBindingHolder,
                item: NewsList.NewsItem,
            ) {
                (holder.viewBinding as ItemListLawsAndFilesBinding).apply {
                    tvTitle.text = item.title
                    // Every hyphen in the formatted time becomes a slash, so a value shaped like
                    // yyyy-MM-dd is shown as yyyy/MM/dd.
                    tvTime.text = TimeFormat.subTime(item.updateTime).replace("-", "/")
                }
            }

        }.apply {
            setOnItemClickListener { _, _, i ->
                NewsDetailActivity.actionStart(requireContext(), getItem(i))
            }
        }
    }

    /**
     * Uses the same row layout and time formatting as the laws and exposures adapters. It is a
     * separate instance because each RecyclerView gets its own adapter.
     */
    private val filesAdapter by lazy {
        object :
            BaseBindingQuickAdapter<NewsList.NewsItem, ItemListLawsAndFilesBinding>() {
            override fun convert(
                holder: BaseBindingHolder,
                item: NewsList.NewsItem,
            ) {
                (holder.viewBinding as ItemListLawsAndFilesBinding).apply {
                    tvTitle.text = item.title
                    tvTime.text = TimeFormat.subTime(item.updateTime).replace("-", "/")
                }
            }

        }.apply {
            setOnItemClickListener { _, _, i ->
                NewsDetailActivity.actionStart(requireContext(), getItem(i))
            }
        }
    }

    private val policiesAdapter by lazy {
        object :
            BaseBindingQuickAdapter<NewsList.NewsItem, ItemListPolicyBinding>() {
            override fun convert(
                holder: BaseBindingHolder,
                item: NewsList.NewsItem,
            ) {
                (holder.viewBinding as ItemListPolicyBinding).apply {
                    ivIcon.loadImageSameCorners(item.coverPath, 3F)
                    tvTitle.text = item.title
                    // A fixed label is prepended to the time, with a space before the formatted
                    // value.
                    tvTime.text = "热点新闻 " + TimeFormat.subTime(item.updateTime)
                }
            }

        }.apply {
            setOnItemClickListener { _, _, i ->
                NewsDetailActivity.actionStart(requireContext(), getItem(i))
            }
        }
    }

    private val exposuresAdapter by lazy {
        object :
            BaseBindingQuickAdapter<NewsList.NewsItem, ItemListLawsAndFilesBinding>() {
            override fun convert(
                holder: BaseBindingHolder,
                item: NewsList.NewsItem,
            ) {
                (holder.viewBinding as ItemListLawsAndFilesBinding).apply {
                    tvTitle.text = item.title
                    tvTime.text = TimeFormat.subTime(item.updateTime).replace("-", "/")
                }
            }

        }.apply {
            setOnItemClickListener { _, _, i ->
                NewsDetailActivity.actionStart(requireContext(), getItem(i))
            }
        }
    }

    private val microVideosAdapter by lazy {
        object :
            BaseBindingQuickAdapter<MicroVideo, ItemGridMicroVideoBinding>() {
            override fun convert(
                holder: BaseBindingHolder,
                item: MicroVideo,
            ) {
                (holder.viewBinding as ItemGridMicroVideoBinding).apply {
                    ivIcon.loadImageSameCorners(item.coverImage, 12F)
                    tvNum.text = item.playVolume_Str
                    // The play-count badge gets the same translucent black (ARGB alpha 0x99) for
                    // border and fill, and a 12dp radius converted to pixels. The chain works
                    // because each setter returns the view.
                    tvNum.setBorderColor(Color.parseColor("#99000000"))
                        .setBorderFillColor(Color.parseColor("#99000000"))
                        .setCornerRadius(dp2px(12F)).setBorderFill(true)
                    tvTitle.text = item.name
                    tvCate.text = item.microVideoCategoryName
                }
            }

        }.apply {
            // Position is ignored, so every tile switches to the parent's micro-video page rather
            // than to a specific video.
            setOnItemClickListener { _, _, _ ->
                toMicroVideoFragment()
            }
        }
    }

    /**
     * Only pull-to-refresh is enabled here, and its listener is the one path into requestData. The
     * banner is set to scroll horizontally, autoplay and follow this fragment's lifecycle.
     * create() runs last, after its options and adapter are set.
     */
    override fun initViews(rootView: View?) {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            requestData()
        }

        rootView?.also {
            bannerView = it.findViewById<BannerViewPager<Banner>>(R.id.banner_view).apply {
                setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                setAutoPlay(true)
                setLifecycleRegistry(lifecycle)
                setAdapter(BannerAdapter())
                create()
            }
        }

        // 焦点头条
        initAvfHeadlines()
        // 新闻
        initRvNews()
        // These init calls run before any data exists, so listeners that read mainPage find it
        // null and do nothing yet.
        initRvLaws()
        initRvFiles()
        initRvPolicies()
        initRvExposures()
        initRvMicroVideos()
    }

    /**
     * Does nothing unless the parent fragment is a HomeFragment. cateId is forwarded unchanged to
     * setCurrentItem.
     */
    private fun toSeeMore(cateId: Int) {
        parentFragment?.also {
            if (it is HomeFragment) {
                it.setCurrentItem(cateId)
            }
        }
    }

    private fun toMicroVideoFragment() {
        parentFragment?.also {
            if (it is HomeFragment) {
                it.toMicroVideoFragment()
            }
        }
    }

    // 初始化Headline
    private fun initAvfHeadlines() {
        binding.avfHeadlines.apply {
            setAdapter(headlineAdapter)
            // Switches headlines every 3000 ms. Flipping itself only starts in requestNewsSuccess,
            // and only when there is more than one headline.
            flipInterval = 3000
            setInAnimation(requireContext(), R.animator.view_flipper_in)
            setOutAnimation(requireContext(), R.animator.view_flipper_out)
        }
        binding.tvMoreHeadline.setOnClickListener {
            startActivity(Intent(requireContext(), HeadlineListActivity::class.java))
        }

    }

    // 初始化新闻
    private fun initRvNews() {
        binding.rvNews.apply {
            // Vertical scrolling is turned off so the list never scrolls by itself. The same
            // override is used for every list and the grid below.
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = newsAdapter
        }
        // Reads the cached mainPage, so before the first successful load the selection changes but
        // the list stays as it is. checkedId is compared with each button's id, and an unknown id
        // changes nothing.
        binding.rgNewsType.setOnCheckedChangeListener { group, checkedId ->
            mainPage?.also {
                if (checkedId == binding.rbNewsTypeNotice.id) {
                    newsAdapter.setList(it.notices)
                } else if (checkedId == binding.rbNewsTypeSafe.id) {
                    newsAdapter.setList(it.safeList)
                } else if (checkedId == binding.rbNewsTypeTrain.id) {
                    newsAdapter.setList(it.trainList)
                }
            }
        }
        // Checks the notice tab as the default selection. At this point mainPage is still null, so
        // no list is filled.
        binding.rbNewsTypeNotice.performClick()
        binding.tvMoreNews.setOnClickListener {
            toSeeMore(1)
        }
    }

    // 初始化法规制度
    private fun initRvLaws() {
        binding.rvLaws.apply {
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = lawsAdapter
            addItemDecoration(
                MDividerItemDecoration(requireContext()).apply {
                    // The dashed divider bitmap is decoded from resources again for each list that
                    // uses it.
                    setDrawable(
                        BitmapDrawable(
                            resources,
                            BitmapFactory.decodeResource(resources, R.drawable.bg_dash_line)
                        )
                    )
                    setShowLast(false)
                }
            )
        }
        binding.tvMoreLaw.setOnClickListener {
            toSeeMore(5)
        }
    }

    // 初始化制度文件
    private fun initRvFiles() {
        binding.rvFiles.apply {
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = filesAdapter
            addItemDecoration(
                MDividerItemDecoration(requireContext()).apply {
                    setDrawable(
                        BitmapDrawable(
                            resources,
                            BitmapFactory.decodeResource(resources, R.drawable.bg_dash_line)
                        )
                    )
                    setShowLast(false)
                }
            )
        }
        binding.tvMoreFile.setOnClickListener {
            toSeeMore(5)
        }
    }

    // 初始化最新政策
    private fun initRvPolicies() {
        binding.rvPolicies.apply {
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = policiesAdapter
            addItemDecoration(
                MDividerItemDecoration(requireContext()).apply {
                    setShowLast(false)
                }
            )
        }
        binding.tvMorePolicy.setOnClickListener {
            toSeeMore(5)
        }
    }

    // 初始化项目曝光
    private fun initRvExposures() {
        binding.rvExposures.apply {
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = exposuresAdapter
            addItemDecoration(
                MDividerItemDecoration(requireContext()).apply {
                    setDrawable(
                        BitmapDrawable(
                            resources,
                            BitmapFactory.decodeResource(resources, R.drawable.bg_dash_line)
                        )
                    )
                    setShowLast(false)
                }
            )
        }
        binding.tvMoreExposure.setOnClickListener {
            toSeeMore(938)
        }
    }

    // 初始化微视频
    private fun initRvMicroVideos() {
        binding.rvMicroVideos.apply {
            // Two-column grid. requestVideosSuccess fills it with at most two tiles.
            layoutManager = object : GridLayoutManager(requireContext(), 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = microVideosAdapter
            // Spacing of 8dp is converted to pixels for the two-column decoration.
            addItemDecoration(GridSpacingItemDecoration(2, dp2px(8F), false))
        }
        binding.tvMoreMicroVideo.setOnClickListener {
            toMicroVideoFragment()
        }
    }

    /**
     * Cache of the last successful index payload. It is written only in requestNewsSuccess and
     * read by the news radio group.
     */
    private var mainPage: MainPage? = null

    private var isFirst = true

    override fun onResume() {
        super.onResume()
        // The flag makes sure only the first resume starts a load. autoRefresh fires the refresh
        // listener, which calls requestData. Later resumes keep the data on screen.
        if (isFirst) {
            isFirst = false
            binding.refreshLayout.autoRefresh()
        }
    }

    private fun requestData() {
        // zip emits one Triple only after all three requests emit. If any of them fails, the error
        // branch runs instead. Results are observed on the main thread because the callbacks touch
        // views.
        Observable.zip(
            RetrofitService.createClass(UserService::class.java).getIndexList(),
            RetrofitService.createClass(NewsService::class.java).getIndexVideoList(),
            RetrofitService.createClass(UserService::class.java).getBannerList()
        ) { data1, data2, data3 -> Triple(data1, data2, data3) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The refresh indicator is stopped first in both branches, so it ends whether or
                // not the data is usable.
                binding.refreshLayout.finishRefresh()
                // This is all-or-nothing. If any one of the three status codes differs from
                // CODE_SUCCESS, none of the payloads is applied and a toast is shown. A null data
                // field skips only that section.
                if (it.first.statusCode == Constant.CODE_SUCCESS && it.second.statusCode == Constant.CODE_SUCCESS && it.third.statusCode == Constant.CODE_SUCCESS) {
                    it.first.data?.also { data1 ->
                        requestNewsSuccess(data1)
                    }
                    it.second.data?.also { data2 ->
                        requestVideosSuccess(data2)
                    }
                    it.third.data?.also { data3 ->
                        requestBannersSuccess(data3)
                    }
                } else {
                    showBindToast("请求失败")
                }
            }, {
                // On a network or parse error the trace is printed, Tips reports the error against
                // the possibly null activity, and the spinner is stopped.
                it.printStackTrace()
                Tips.RequestError(activity, it)
                binding.refreshLayout.finishRefresh()
            })
            .also {
                // The subscription goes to addDisposable so the base fragment holds it.
                addDisposable(it)
            }
    }

    private fun requestNewsSuccess(
        mainPage: MainPage
    ) {
        // The qualifier is needed because the parameter has the same name as the field it sets.
        this@MainFragment.mainPage = mainPage
        // 头条
        headlineAdapter.replaceAll(mainPage.headlines)
        // Flips only with two or more headlines. With zero or one headline, flipping stops and the
        // single entry stays still.
        if (headlineAdapter.count > 1) {
            binding.avfHeadlines.startFlipping()
        } else {
            binding.avfHeadlines.stopFlipping()
        }
        // 新闻
        newsAdapter.setList(mainPage.notices)
        // The notice list is set directly first because performClick on an already checked button
        // fires no change event. If another tab was checked, the click moves back to notices and
        // the listener sets the same list again.
        binding.rbNewsTypeNotice.performClick()
        // 法规制度
        lawsAdapter.setList(mainPage.lawList)
        // 制度文件
        filesAdapter.setList(mainPage.fileList)
        // 最新政策
        policiesAdapter.setList(mainPage.policyList)
        // 项目曝光
        exposuresAdapter.setList(mainPage.exposureList)
    }

    private fun requestVideosSuccess(data: List<MicroVideo>) {
        // Shows the first and last videos. For example, 5 videos show items 0 and 4, 2 show items
        // 0 and 1, 1 shows only item 0, and an empty list clears the grid.
        microVideosAdapter.setList(data.take(1))
        if (data.size >= 2) {
            microVideosAdapter.addData(data.takeLast(1))
        }
    }

    private fun requestBannersSuccess(data: List<Banner>) {
        // The banner is refreshed with the new list, then hidden when the list is empty so no
        // blank carousel takes up space.
        bannerView.refreshData(data)
        bannerView.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
