/*
 * Lets the user choose a question type, a chapter, order or random answering and an offline option
 * before starting a chapter exercise. onCreate applies one of three themes and then initViews
 * wires the static controls and registers requestCallback with eventRegistry under request code 1.
 * populateTypeButtons and populateNumberButtons build rows of three radio buttons and record them
 * by position in typeButtons and numberButtons, which setSelection later uses to move the
 * highlight. The current choices live in fields (selectedTypeId, selectedId, selectedMode, flag)
 * rather than being passed between methods, and the callback and listener objects are each given
 * this activity.
 */
package com.example.examda.module.newQuesBank.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.newDto.ChapterFilterEntity;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置筛选条件的界面
 **/
@SuppressLint("UseSparseArrays")
public class NQ03_ChapterFilterActivity extends BaseActivity {
	
	//</ === fields =================================================================================================>
	LoadingDialog loadingDialog;
	String typeName;
	/**
	 * Set to the first chapter id each time populateNumberButtons rebuilds the chapter list.
	 */
	int selectedId;//选中的章节编号
	/**
	 * Keys are list positions (0, 1, 2…), not type ids, so setSelection must be given a position.
	 */
	private Map<Integer, RadioButton> typeButtons = new HashMap<Integer,RadioButton>();
	private Map<Integer, RadioButton> numberButtons = new HashMap<Integer, RadioButton>();
	/**
	 * Reset to 0 whenever the type buttons are rebuilt; resolveTypeId replaces it with a parsed
	 * type id.
	 */
	int selectedTypeId = 0;
	/**
	 * 1 means order answering and 2 means random; updateModeButtons checks neither button for any
	 * other value.
	 */
	int selectedMode = 1;
	/**
	 * Mirrors the offline checkbox and only changes when the checkbox is toggled.
	 */
	boolean flag = false;
    private int themeMode = 0;
    boolean loaded = false;
    /**
     * Registered with eventRegistry in initViews, so it exists before any view is built.
     */
    NetworkCallback requestCallback = new ChapterFilterCallback(this);
    private View.OnClickListener clickListener = new StartExerciseClickListener(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //获取主题模式
        themeMode = appState.getThemeIndex(context);
	    // The theme has to be set before setContentView so that later resolveAttribute lookups
	    // such as nq_attr_text_color read the chosen theme; index 2 picks colorful, 1 night, and
	    // any other value the default.
	    if(themeMode == 2) {
	    	setTheme(R.style.Nq03ColorfulTheme);//重新指定主题风格
	    }else if(themeMode == 1){
	    	setTheme(R.style.Nq03NightTheme);//重新指定主题风格
	    }else {
	    	setTheme(R.style.Nq03DefaultTheme);//重新指定主题风格
	    }
	    
        setContentView(R.layout.nq03_chapterfilter);
        
        initViews();
	}

	/**
     * 创建界面
     * */
    private void initViews() {
		 //绑定点击事件
	    findViewById(R.id.btn_back).setOnClickListener(
	    		new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	   
	  //显示标题
	    TextView tv_quesTypeName = (TextView)findViewById(R.id.tv_quesTypeName);
	    // The title is fixed to the chapter exercise string whatever typeName holds.
	    if(tv_quesTypeName != null){
	    	tv_quesTypeName.setText(getString(R.string.nqn_chapter_exercise));
	    }
	    
    	//注册服务请求回调
        eventRegistry.request(
        		1,
        		requestCallback);
    	
	    //绑定开始练习按钮事件
	    Button btn_startExercise = (Button)findViewById(R.id.btn_startExercise);
	    if(btn_startExercise != null){
	    	btn_startExercise.setOnClickListener(clickListener);
	    }
	    
	    //分别显示顺序答题和随机答题的按钮，并绑定事件
	    RadioButton order_button = (RadioButton)findViewById(R.id.answerOrder_btn1);
	    RadioButton random_button = (RadioButton)findViewById(R.id.answerOrder_btn2);
    	if(order_button != null){
    		// Applies the starting selectedMode of 1 so the order button appears checked before
    		// any click.
    		this.updateModeButtons(order_button, random_button);
    		order_button.setOnClickListener(new View.OnClickListener() {
        		@Override
    			public void onClick(View v) {
    				// Each click writes selectedMode first, because updateModeButtons decides the
    				// highlight from that field, not from the button that was clicked.
    				selectedMode = 1;
    				NQ03_ChapterFilterActivity.this.updateModeButtons(
    					(RadioButton)v, 
    					random_button);
    			}
			});
    	}
    	if(random_button != null){
    		random_button.setOnClickListener(new View.OnClickListener() {
        		@Override
    			public void onClick(View v) {
    				selectedMode = 2;
    				NQ03_ChapterFilterActivity.this.updateModeButtons(
    					order_button,
    					(RadioButton)v);
    			}
			});
    	}
    	
    	//绑定离线题库选项
    	CheckBox cb = (CheckBox)findViewById(R.id.cb_useOffline);
    	cb.setOnCheckedChangeListener(
    		    new CompoundButton.OnCheckedChangeListener() {
    		        @Override
    		        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    		            // Only the field changes; nothing else reacts to the checkbox here.
    		            flag = isChecked;
    		        }
    		    }
    		);
    }
    
    /**
     * 设置顺序答题和随机答题两个按钮的样式和状态
     * @param order_button 顺序答题
     * @param random_button 随机答题
     * */
    private void updateModeButtons(
    		RadioButton order_button,
    		RadioButton random_button){
    	//将顺序答题和随机答题两个按钮均设置成未选中的样式显示
		order_button.setChecked(false);
		// Both buttons are cleared first so exactly one ends up checked when selectedMode is 1 or
		// 2.
		random_button.setChecked(false);

		//未选中的文字颜色
		TypedValue col = new TypedValue();
		// col holds the unchecked text color and col_w the checked one; with resolveRefs true,
		// data holds the final color value.
		getTheme().resolveAttribute(R.attr.nq_attr_text_color, col, true);
		
		//选中的文字颜色
		TypedValue col_w = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_checked_text_color, col_w, true);
		
		order_button.setTextColor(col.data);//设置字体颜色
		random_button.setTextColor(col.data);

		if(selectedMode == 1){
			order_button.setTextColor(col_w.data);
			order_button.setChecked(true);
		}else if(selectedMode == 2){
			random_button.setTextColor(col_w.data);
			random_button.setChecked(true);
		}
    }
    
    /**
     * 设置选中按钮的样式和状态
     * @param buttonId 选中的按钮所代表的编号
     * @param listType 按钮列表的类型：0 - 题目类型；2 - 章节范围
     * */
    public void setSelection(int buttonId, int listType){
    	// listType 0 picks the type buttons and 2 the chapter buttons; an empty map leaves buttons
    	// null.
    	Map<Integer, RadioButton> buttons = null;
    	if(listType == 0){
    		if(typeButtons != null && typeButtons.size() > 0){
    			buttons = typeButtons;
    		}
    	}else if(listType == 2){
    		if(numberButtons != null && numberButtons.size() > 0){
    			buttons = numberButtons;
    		}
    	}
    	
		TypedValue col = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_text_color, col, true);
		
		TypedValue col_w = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_checked_text_color, col_w, true);
		
    	// Every button is reset to the unchecked color, then only the one whose position key
    	// equals buttonId gets the checked color and state.
    	for(Map.Entry<Integer, RadioButton> entry : buttons.entrySet()){
			int key = entry.getKey();
			RadioButton button = entry.getValue();
			if(button != null){
				button.setTextColor(col.data);
				button.setChecked(false);
				
				//检查选中的按钮
				if(key == buttonId){
					button.setTextColor(col_w.data);
					button.setChecked(true);
				}
			}
    	}
    }
    
    /**
     * 填装题目类型
     * @param typeNames 题目类型名称列表
     * @param paramsType 布局参数
     * @param typeList 题目类型数据的对象列表
     * */
    void populateTypeButtons(
    		List<String> typeNames,
    		ViewGroup.LayoutParams paramsType,
    		List<ChapterFilterEntity.TypesName> typeList){
    	// A null or empty name list leaves count at 0, so no rows are added.
    	int count = 0;
    	if(typeNames != null && typeNames.size() > 0){
    		count = typeNames.size();
    	}
    	
    	// Clearing lets the map hold only the buttons of this rebuild, keyed 0 to count−1.
    	typeButtons.clear();

		TypedValue col = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_text_color, col, true);
		
		TypedValue col_w = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_checked_text_color, col_w, true);
		
    	LinearLayout parent = (LinearLayout)findViewById(R.id.lLayout2);
    	LinearLayout ll = new LinearLayout(context);
    	
    	//循环创建题目类型项，每行三个
    	for(int i = 0; i < count; i++){
    		View view = View.inflate(context, R.layout.nq03_chapterfilter_layoutitem, null);
    		RadioButton rb = (RadioButton)view.findViewById(R.id.answerTypeBtn);
    		String typeStr = typeNames.get(i);
    		// The first type is preselected and selectedTypeId goes back to 0 to match it.
    		if(i == 0){
        		rb.setTextColor(col_w.data);
        		rb.setChecked(true);
        		selectedTypeId = 0;
    		}else{
    			rb.setTextColor(col.data);
    			rb.setChecked(false);
    		}
    		
    		if(!typeButtons.containsKey(i)){
    			typeButtons.put(i, rb);
    		}
    		
    		rb.setText(typeStr);
    		// The listener gets this activity, the position, the type name and the full type list.
    		rb.setOnClickListener(new TypeItemClickListener(
    				this, i, typeStr, typeList));
    		
    		view.setLayoutParams(paramsType);

        	ll.setOrientation(LinearLayout.HORIZONTAL);
        	// Rows hold three items: with 7 types, the first row is attached when item 3 arrives,
        	// the second when item 6 arrives, and the last row (one item) is attached at i ==
        	// count−1, giving rows of 3, 3 and 1.
        	if(ll.getChildCount() < 3){
        		ll.addView(view);
        	}else if(ll.getChildCount() == 3){
        		parent.addView(ll);
        		ll = new LinearLayout(context);
    			ll.addView(view);
        	}
        	
        	if(i == count - 1){
    			parent.addView(ll);
    		}
    	}
    }
    
    /**
     * 根据指定的题目类型名称，查找匹配的对象并从该对象中提取题目类型编号
     * @param typeName 指定的题目类型名称
     * @param typeList 查询匹配的题目类型列表
     * */
    void resolveTypeId(
    		String typeName,
    		List<ChapterFilterEntity.TypesName> typeList){
    	//遍历类型列表，匹配指定名称并解析类型编号
    	for(ChapterFilterEntity.TypesName type : typeList){
    		// Each matching name overwrites the id, so the last match wins; no match leaves
    		// selectedTypeId unchanged, and a non-numeric id makes parseInt throw
    		// NumberFormatException.
    		if(typeName.equals(type.getTypeName())){
    			selectedTypeId = Integer.parseInt(type.getTypeId());
    		}
    	}
    }
    
    /**
     * 填装章节编号
     * @param chapterIds 章节编号列表
     * @param paramsNumber 布局参数
     * */
    void populateNumberButtons(
    		List<Integer> chapterIds,
    		ViewGroup.LayoutParams paramsNumber){
    	//确定需要创建的数量
    	int count = 0;
    	if(chapterIds != null && chapterIds.size() > 0){
    		count = chapterIds.size();
    	}
    	
    	numberButtons.clear();
    	
    	LinearLayout parent = (LinearLayout)findViewById(R.id.lLayout3);
    	LinearLayout ll = new LinearLayout(context);
    	
		TypedValue col = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_text_color, col, true);
		
		TypedValue col_w = new TypedValue();
		getTheme().resolveAttribute(R.attr.nq_attr_checked_text_color, col_w, true);
    	
    	//循环创建章节选项，每行三个
    	for(int i = 0; i < count; i++){
    		View view = View.inflate(context, R.layout.nq03_chapterfilter_layoutitem, null);
    		RadioButton rb = (RadioButton)view.findViewById(R.id.answerTypeBtn);
    		if(!numberButtons.containsKey(i)){
    			numberButtons.put(i, rb);
    		}
    		
    		//获取章节编号
    		int chapterId = chapterIds.get(i);
    		if(i == 0){
        		rb.setTextColor(col_w.data);
        		rb.setChecked(true);
        		// Preselecting the first chapter keeps selectedId valid before the user taps
        		// anything.
        		selectedId = chapterId;
    		}else{
    			rb.setTextColor(col.data);
    			rb.setChecked(false);
    		}
    		
    		// The button label is the chapter id itself, shown as a number.
    		rb.setText(chapterId + "");
    		rb.setOnClickListener(new ChapterItemClickListener(
    				this,
    				i,
    				chapterId));
    		
    		view.setLayoutParams(paramsNumber);
    		
        	ll.setOrientation(LinearLayout.HORIZONTAL);
        	if(ll.getChildCount() < 3){
        		ll.addView(view);
        	}else if(ll.getChildCount() == 3){
        		parent.addView(ll);
        		ll = new LinearLayout(context);
    			ll.addView(view);
        	}
        	
        	if(i == count - 1){
    			parent.addView(ll);
    		}
    	}
    }

    /**
     * 请求章节数据
     * @param typeId 题目类型ID
     * */
    void requestChapters(int typeId){
    	// Each call sends a new request under code 1; ChapterLoadCallback is given the typeId it
    	// was asked for.
    	NetworkRequest request = new NetworkRequest();
    	request.request(1, 
    			new ChapterLoadCallback(this, typeId));
    }
    
   @Override
  	 protected void onDestroy() {
  	 	super.onDestroy();
  	 	
  	 	// From here on, both maps are null.
  	 	if(typeButtons != null) {
  	 		typeButtons.clear();
  	 	}
  	 	typeButtons = null;
  	 	
  	 	if(numberButtons != null) {
  	 		numberButtons.clear();
  	 	}
  	 	numberButtons = null;
  	}

}
