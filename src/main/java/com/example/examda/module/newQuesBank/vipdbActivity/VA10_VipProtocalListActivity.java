/*
 * Lists purchase records for the current class. onCreate attaches a ProtocolListAdapter to the
 * list, takes classId from the current class and issues request type 1 with ProtocolListHandler.
 * onResume repeats that request when protocolListChanged is set, then clears the flag.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.os.Bundle;
import android.widget.ListView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.entitys.PurchaseRecord;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;

public class VA10_VipProtocalListActivity extends BaseActivity {

    private ListView listView;

    ProtocolListAdapter adapter;

    List<PurchaseRecord> protocols;

    String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.na09_protocol_list_layout);

        setLeftIcon(R.drawable.back_white);
        setTitleBar(getString(R.string.protocolList), R.color.titleDefault, R.color.white);

        listView = (ListView) findViewById(R.id.content_view);

        adapter = new ProtocolListAdapter(this);

        listView.setAdapter(adapter);
        classId = appState.getCurrentClass(context).getClassId();
        eventRegistry.request(1, dataCallback);
    }

    /**
     * Declared below onCreate, but field initialisers run before onCreate, so dataCallback is
     * already set when onCreate issues the request.
     */
    NetworkCallback dataCallback = new ProtocolListHandler(this);

    @Override
    protected void onResume() {
        super.onResume();

        if (appState.protocolListChanged) {
            eventRegistry.request(1, dataCallback);
            // Here the flag is cleared only after the request has been issued.
            appState.protocolListChanged = false;
        }
    }

}
