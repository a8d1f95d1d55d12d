/*
 * Lets the user look up a car by VIN. As the user types, the input is forced to upper case and a
 * counter shows its length. The search button sends a query only for exactly 17 characters.
 * Results go to a VinResultAdapter, and tapping one marks it selected and shows a popup. After
 * three seconds the popup hands the car to the home fragment and returns MainActivity to its home
 * tab. vinText and textState carry the text across the re-entrant afterTextChanged calls.
 */
package com.welnora.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welnora.R;
import com.welnora.a.VehicleInfo;
import com.welnora.activity.MainActivity;
import com.welnora.adpater.VinResultAdapter;
import com.welnora.f.ApiUrls;
import com.welnora.f.DialogHelper;
import com.welnora.f.HttpHelper;
import com.welnora.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectFragment extends BasedFragment implements TextWatcher,View.OnClickListener
{

    private VinResultAdapter resultAdapter;
    List resultItems;
    private EditText vinInput;
    private TextView countText;
    private TextView searchButton;
    private ListView resultList;
    private String vinText;
    /**
     * 0 means waiting for user input, 1 means the field was just cleared and the upper-case text
     * must be put back, and 2 means that re-append has just happened.
     */
    private int textState;
    LoadingDialog progressDialog;
    PopupWindow popupWindow;
    private TextView popupText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_select_car, container, false);
        initViews(layout);
        return layout;
    }

    private void initViews(View layout) {
        vinInput=(EditText)layout.findViewById(R.id.vin_input);
        vinInput.addTextChangedListener(this);
        countText=(TextView)layout.findViewById(R.id.count_text);
        searchButton=(TextView)layout.findViewById(R.id.search_button);
        resultList=(ListView)layout.findViewById(R.id.search_list);
        resultAdapter=new VinResultAdapter(activity);
        resultItems=new ArrayList();
        resultList.setAdapter(resultAdapter);
        searchButton.setOnClickListener(this);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VinResultAdapter adapter=(VinResultAdapter)parent.getAdapter();
                VehicleInfo currentInfo = adapter.getItemAt(position);
                adapter.setSelectedState(currentInfo, true);
                showVehicleInfo(currentInfo);
            }
        });
    }

    private void queryByVin(String vin,final View view) {
        progressDialog=DialogHelper.showLoading(activity);
        // The VIN goes under the vIN key, and the button view rides with the request to
        // VinQueryResponseHandler.
        RequestParams params=new RequestParams("vIN",vin);
        HttpHelper.request(activity, ApiUrls.vinQueryUrl(),params,new VinQueryResponseHandler(this,view));
    }

    //Show popup window after select car
    public void showVehicleInfo(final VehicleInfo info){
        // The popup lists yearId, typeId, name and id separated by spaces. After three seconds the
        // home fragment gets name plus id as display text and a composite id. For example, id X1,
        // yearId 7 and typeId 5 give X1@autoYearID:7&autoTypeID:5. The activity must be a
        // MainActivity with a Home_Fragment at index 0 of fragments.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_window_select, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        popupText=(TextView)popupView.findViewById(R.id.select_info);
        popupWindow = new PopupWindow(popupView, display.getWidth(), display.getHeight());
        popupText.setText(info.yearId+" "+info.typeId+" "+info.name+" "+info.id);
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 100, 100);
        // The runnable dismisses this captured popup even if a later selection has replaced the
        // popupWindow field.
        final PopupWindow shownPopup = popupWindow;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shownPopup.dismiss();
                Home_Fragment homeFragment=(Home_Fragment)((MainActivity)activity).fragments.get(0);
                homeFragment.showSelectedCar(info.name+" "+info.id,info.id+"@"+"autoYearID:"+info.yearId+"&autoTypeID:"+info.typeId);
                //Back to the home tab
                ((MainActivity)activity).selectTabItem(R.id.home_layout);
            }
        }, 3000);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once for each user edit and twice more for the writes this method makes itself, and
        // the count text is refreshed on every pass.
        if(s.length()>0){
            countText.setText(activity.getString(R.string.sum_count, s.length()));
        }else {
            countText.setText("");
        }
        // Trace for typing a: state 0 saves A and sets state 1, then s.clear() calls back in.
        // State 1 sets 2 and appends A, which calls back again. State 2 resets to 0, leaving A in
        // the field. Empty text keeps the state at 0.
        if(textState==0){
            vinText=s.toString().toUpperCase();
            if(s.toString().equals("")){
                textState=0;
            }else {
                textState=1;
            }
            s.clear();
        }else if(textState==1){
            textState=2;
            s.append(vinText);
        }else {
            textState=0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_button:
                // Any length other than 17 does nothing; a valid click disables the button before
                // the request is sent.
                if(vinInput.getText().length()==17){
                    v.setEnabled(false);
                    queryByVin(vinInput.getText().toString(),v);
                }
        }
    }
}
