/*
 * Shows every stored compliance task result in a vertically divided list, with an up button that
 * closes the screen. onCreate inflates the binding before setupRecyclerView, which reads the
 * RecyclerView from it, so that order must stay. The activity listens to ComplianceProcessor only
 * between onStart and onStop. Each onResults call just tells the shared adapter to redraw, because
 * the adapter fetches and sorts the results itself rather than taking the delivered list.
 */
package com.lanrilor.core.compliance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import compliance.ComplianceProcessor;
import compliance.ComplianceResultListener;

import databinding.ComplianceResultBinding;

import java.util.List;

public final class AWComplianceResultActivity extends AppCompatActivity implements ComplianceResultListener {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager viewManager;

    /**
     * Created with the activity so setupRecyclerView can attach it; it reads its rows from
     * ComplianceResults, so no data is passed in.
     */
    @NonNull
    public ComplianceResultAdapter adapter = new ComplianceResultAdapter();
    public ComplianceResultBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ComplianceResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.getString(R.string.awsdk_compliance_results));
        }

        setupRecyclerView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removeListener in onStop, so a stopped activity is not kept registered and
        // is not asked to redraw.
        ComplianceProcessor.INSTANCE.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ComplianceProcessor.INSTANCE.removeListener(this);
    }

    public final void setupRecyclerView() {

        RecyclerView recyclerView;

        viewManager = new LinearLayoutManager(this);
        recyclerView = binding.complianceResultRecycleView;

        // use a linear layout manager
        if (viewManager != null) {
            recyclerView.setLayoutManager(viewManager);
        }
        // specify an adapter
        recyclerView.setAdapter(adapter);
        // Draws a line between rows, matching the vertical orientation of the layout manager.
        recyclerView.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL));
        this.recyclerView = recyclerView;
    }

    @Override
    public void onResults(@NonNull List<ComplianceTaskResult> taskResultList) {
        // The delivered list is ignored; the adapter re-reads and re-sorts all results when the
        // RecyclerView next asks for the count and rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the support library the up navigation was handled.
        finish();
        return true;
    }

    @NonNull
    public final ComplianceResultAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(@NonNull ComplianceResultAdapter adapter) {
        this.adapter = adapter;
    }
}
