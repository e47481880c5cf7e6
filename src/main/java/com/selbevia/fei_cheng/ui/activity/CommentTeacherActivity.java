/*
 * Shows a five-question rating form for one class, either read-only with scores loaded from the
 * server or editable with a submit button. The intent extras pick the mode ("type"), the class id
 * ("data") and the name shown in the header ("data2"). The question beans live in list, which the
 * adapter shares. Positions 0 to 4 map to satisfaction, content suitability, teaching method,
 * teaching attitude and teaching effectiveness, both when scores are loaded and when they are
 * saved. Requests run on the io scheduler, deliver on the main thread and are registered through
 * addDisposable.
 */
package com.selbevia.fei_cheng.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbevia.fei_cheng.R;
import com.selbevia.fei_cheng.base.BaseActivityV2;
import com.selbevia.fei_cheng.base.BaseApplication;
import com.selbevia.fei_cheng.bean.CommentContentBean;
import com.selbevia.fei_cheng.databinding.ActivityCommentTeacherBinding;
import com.selbevia.fei_cheng.net.RetrofitService;
import com.selbevia.fei_cheng.net.TrainService;
import com.selbevia.fei_cheng.ui.adapter.CommentTeacherAdapter;
import com.selbevia.fei_cheng.util.Constant;
import com.selbevia.fei_cheng.util.Tips;
import com.selbevia.fei_cheng.util.gson.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommentTeacherActivity extends BaseActivityV2<ActivityCommentTeacherBinding> {

    /**
     * Shared by reference with the adapter, so levels written by rating bars or by the load
     * response are the same objects that saving reads.
     */
    List<CommentContentBean> list=new ArrayList<>();
    /**
     * Built at field init with the same list, so the questions added later in initViews appear
     * without passing the list again.
     */
    CommentTeacherAdapter adapter=new CommentTeacherAdapter(R.layout.item_comment_teacher,list);

    /**
     * True means view mode: ratings are locked, saved scores are fetched and the button only
     * closes the screen.
     */
    boolean isCommented=false;
    /**
     * Stays 0 when the "data" extra is missing, and that 0 is then sent as the class id.
     */
    int classId=0;
    String className;

    @Override
    protected void initViews() {
        isCommented=getIntent().getBooleanExtra("type",false);
        classId=getIntent().getIntExtra("data",0);
        className=getIntent().getStringExtra("data2");

        binding.tvName.setText(className);

        // The order of these adds fixes the index-to-field mapping used in both
        // getClassStuEvaluation and saveClassStuEvaluation, so reordering them would store scores
        // under the wrong fields.
        list.add(new CommentContentBean("板书/课件满意度？"));
        list.add(new CommentContentBean("您觉得内容适宜性怎么样？"));
        list.add(new CommentContentBean("您觉得老师的教学方法如何？"));
        list.add(new CommentContentBean("您觉得老师的教学态度如何？"));
        list.add(new CommentContentBean("您觉得老师的教学效果如何？"));

        binding.recyc.setAdapter(adapter);
        binding.recyc.setLayoutManager(new LinearLayoutManager(this));

        if(isCommented){//查看评论
            // The adapter reads this flag in convert when rows are bound, so every bar in view
            // mode is made non-clickable.
            adapter.mClickable=false;
            getClassStuEvaluation();
            binding.tvComment.setText("关闭");
            binding.tvComment.setOnClickListener(v -> finish());
        }else {//评论
            binding.tvComment.setOnClickListener(v -> {
                for (CommentContentBean datum : list) {
                    // Level 0 means unrated. The first unrated question shows the toast and
                    // returns, so nothing is sent until all five have a score.
                    if(datum.level==0){
                        showBindToast("请完成全部教师评论项后再提交");
                        return;
                    }
                }
                saveClassStuEvaluation();
            });
        }
    }

    /**
     * Returns without a request when no one is logged in. A success code with non-null data copies
     * the five scores into the beans and redraws every row. Any other status leaves the form
     * blank, and a failed request goes to Tips.RequestError.
     */
    private void getClassStuEvaluation(){
        if(BaseApplication.getLoginData()==null){
            return;
        }
        addDisposable(RetrofitService
                .createClass(TrainService.class)
                .getClassStuEvaluation(classId+"",BaseApplication.getLoginData().getUser().getId()+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commentTeacherDataResponse ->{
                    if(commentTeacherDataResponse.getStatusCode()==Constant.CODE_SUCCESS&&commentTeacherDataResponse.getData()!=null) {
                        list.get(0).level=commentTeacherDataResponse.getData().getSatisfaction();
                        list.get(1).level=commentTeacherDataResponse.getData().getContentSuitability();
                        list.get(2).level=commentTeacherDataResponse.getData().getTeachingMethod();
                        list.get(3).level=commentTeacherDataResponse.getData().getTeachingAttitude();
                        list.get(4).level=commentTeacherDataResponse.getData().getTeachingEffectiveness();
                        adapter.notifyDataSetChanged();
                    }
                },e->{
                    Tips.RequestError(getActivity(),e);
                    e.printStackTrace();
                }));
    }

    /**
     * Returns silently when not logged in. The body carries the logged-in user id both as userId
     * and as creator, plus a creation timestamp taken from the device clock.
     */
    private void saveClassStuEvaluation(){
        if(BaseApplication.getLoginData()==null){
            return;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("appKey","YOUR_APP_KEY");
        map.put("orgId",BaseApplication.getRootOrgId());
        map.put("classId",classId);
        map.put("userId",BaseApplication.getLoginData().getUser().getId());
        map.put("satisfaction",list.get(0).level);
        map.put("contentSuitability",list.get(1).level);
        map.put("teachingMethod",list.get(2).level);
        map.put("teachingAttitude",list.get(3).level);
        map.put("teachingEffectiveness",list.get(4).level);
        map.put("creator",BaseApplication.getLoginData().getUser().getId());
        // The pattern produces a 24-hour year-month-day hour:minute:second string.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
        map.put("createTime",sdf.format(System.currentTimeMillis()));
        addDisposable(RetrofitService
                .createClass(TrainService.class)
                .saveClassStuEvaluation(GsonUtil.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->{
                    // Only the status code is checked, and the response body is not read.
                    if(response.getStatusCode()==Constant.CODE_SUCCESS) {
                        showBindToast("评论成功");
                        // RESULT_OK tells the caller that an evaluation was saved. A non-200
                        // response keeps the screen open and shows no message.
                        setResult(RESULT_OK);
                        finish();
                    }},e->{
                    Tips.RequestError(getActivity(),e);
                    e.printStackTrace();
                }));
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.comment_teacher;
    }
}
