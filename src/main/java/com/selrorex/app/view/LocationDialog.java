/*
 * A cancelable dialog listing VPN locations, backed by an injected presenter. onCreate builds a
 * Dagger component around this dialog, injects the presenter and creates it. onShow binds the
 * views, installs the adapter and attaches the presenter; dismissal detaches it and onDestroy
 * destroys it. The view methods switch between a progress bar and the list. Picking a row hands
 * that location to the presenter and closes the dialog, and navigation requests are passed to the
 * hosting context.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.support.mvp.IView;
import com.android.support.mvp.IViewRouter;
import com.selrorex.app.R;
import com.selrorex.app.di.component.DaggerLocationViewComponent;
import com.selrorex.app.di.module.LocationViewModule;
import com.selrorex.model.application.ILocation;
import com.selrorex.presenter.ILocationPresenter;
import com.selrorex.view.ILocationView;

import javax.inject.Inject;

public final class LocationDialog extends BaseDialog implements DialogInterface.OnShowListener,
        AdapterView.OnItemClickListener,
        ILocationView, IViewRouter {

    private static final boolean CANCELABLE = true;

    @Inject
    protected ILocationPresenter presenter;

    @BindView(R.id.pb_location)
    protected ProgressBar progress;
    @BindView(R.id.lv_locations)
    protected ListView lvLocations;
    @BindView(R.id.btn_add_more_locations)
    protected Button btnAddMoreLocations;

    /**
     * Created with the dialog; it holds no data until updateData, so the list starts empty.
     */
    private final LocationAdapter adapter = new LocationAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(CANCELABLE);
        DaggerLocationViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .locationViewModule(new LocationViewModule(this))
                .build()
                .inject(this);
        // Runs after injection, once per dialog instance, and is balanced by destroy in onDestroy.
        presenter.create();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_FreeVpn_Dialog_Location);
        builder.setCancelable(CANCELABLE);
        builder.setTitle(R.string.select_location);
        builder.setView(R.layout.view_location);
        // A null listener still closes the dialog, because AlertDialog dismisses itself after any
        // button press.
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The dialog content exists only once it is shown, so binding happens here rather than in
        // onCreate. attachView comes last, after the bound views and the adapter are in place.
        ButterKnife.bind(this, getDialog());
        lvLocations.setAdapter(adapter);
        lvLocations.setOnItemClickListener(this);
        presenter.attachView(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        presenter.detachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes straight into the adapter's array; the chosen location goes to
        // the presenter before the dialog closes.
        presenter.selectLocation(adapter.getItem(position));
        dismiss();
    }

    @Override
    public void showLoading() {
        // Loading hides both the list and the add-more button. showLocationList brings back only
        // the list, and the button is left to showAddMoreLocations.
        progress.setVisibility(View.VISIBLE);
        lvLocations.setVisibility(View.GONE);
        btnAddMoreLocations.setVisibility(View.GONE);
    }

    @Override
    public void showLocationList(@NonNull ILocation[] data, @Nullable ILocation selected) {
        progress.setVisibility(View.GONE);
        lvLocations.setVisibility(View.VISIBLE);
        adapter.updateData(data, selected);
    }

    @Override
    public void showAddMoreLocations(boolean show) {
        btnAddMoreLocations.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openView(@NonNull Class<? extends IView> view, @Nullable Bundle data) {
        Context context = getContext();
        // If the host context is not an IViewRouter, the request is dropped without effect.
        if (context instanceof IViewRouter) {
            ((IViewRouter) context).openView(view, data);
        }
    }

    @OnClick(R.id.btn_add_more_locations)
    public void onAddMoreLocations() {
        presenter.addMoreLocations();
    }

    /**
     * An adapter over a plain array of locations. Each row is a single-choice checked text item,
     * checked when it equals the current selection.
     */
    protected static final class LocationAdapter extends BaseAdapter {

        private ILocation[] data;
        private ILocation selected;

        @Override
        public int getCount() {
            // Null data, before the first updateData or when null is passed, gives an empty list.
            return data != null ? data.length : 0;
        }

        @Override
        public ILocation getItem(int position) {
            return data[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled row to reuse. The row root is used directly
            // as a CheckedTextView.
            if (convertView == null) {
                convertView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(
                                R.layout.select_dialog_singlechoice_material,
                                parent,
                                false);
            }

            ILocation item = getItem(position);

            CheckedTextView tv = (CheckedTextView) convertView;
            tv.setText(item.getName());
            // Matching uses equals, so the selection need not be the same instance as the array
            // element; a null selection leaves every row unchecked.
            tv.setChecked(selected != null && selected.equals(item));

            return convertView;
        }

        public void updateData(@Nullable final ILocation[] data,
                               @Nullable final ILocation selected) {
            // Keeps the caller's array and selection as given; notifyDataSetChanged makes the list
            // query count and rows again.
            this.data = data;
            this.selected = selected;
            notifyDataSetChanged();
        }
    }
}
