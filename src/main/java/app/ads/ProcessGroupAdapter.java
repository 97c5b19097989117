/*
 * Lists running processes as one selectable group. The header shows how many are selected, their
 * combined size and a select-all toggle. Selection lives on each ProcessInfo's selected flag, and
 * every toggle ends with notifyDataChanged. Each header bind posts the selected size in MB to the
 * activity as msg_app_ram_select_size. Item and header clicks also post
 * msg_app_ram_adapter_options through AdapterMessages.
 */
package app.ads;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.pupu.cool.freeze2.R;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;

public class ProcessGroupAdapter extends GroupedAdapter {

    private final int viewTypeCount = 1;
    private BasePresenterActivity activity;
    private List<ProcessInfo> processes;
    /**
     * Result of the last toggleSelectAll: true when that call selected everything.
     */
    private boolean allSelected;
    /**
     * Filled only by toggleSelectAll when it selects all; per-item toggles leave it unchanged.
     */
    private HashSet<String> selectedPackages;

    public ProcessGroupAdapter(BasePresenterActivity activity, List<ProcessInfo> processes) {
        super(activity);
        this.activity = activity;
        this.processes = processes;
        selectedPackages = new HashSet<>();
    }

    @Override
    public int getItemCount(int group) {
        return processes.size();
    }

    @Override
    public void bindGroupHeader(GroupViewHolder holder, int position) {
        long totalSize = 0;
        int selectedCount = 0;

        // Memory is summed over selected items only.
        for (int i = 0; i < processes.size(); i++) {
            if(processes.get(i).isSelected()){
                totalSize += processes.get(i).getMemorySize();
                selectedCount++;
            }
        }

        ImageView ivSelectAll = (ImageView) holder.getView(R.id.iv_all_select);

        // All items of a non-empty list selected gives selected and disabled. Some selected gives
        // unselected and enabled. None selected, or an empty list, gives unselected and disabled.
        if(processes.size() == selectedCount && selectedCount != 0){
            ivSelectAll.setSelected(true);
            ivSelectAll.setEnabled(false);
        } else if(selectedCount != processes.size() && selectedCount != 0){
            ivSelectAll.setSelected(false);
            ivSelectAll.setEnabled(true);
        } else {
            ivSelectAll.setSelected(false);
            ivSelectAll.setEnabled(false);
        }

        // Bytes become MB rounded half-up to 2 places: 1,500,000 bytes is 1.4305... MB, so 1.43 is
        // sent.
        double totalSizeMb = new BigDecimal(totalSize/1024d/1024d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // The total is posted on every header bind, not only on clicks.
        Message msg = Message.obtain();
        msg.what = R.id.msg_app_ram_select_size;
        msg.obj = new SelectedSize(totalSizeMb);
        activity.sendMessage(msg);
        holder.setText(R.id.tv_process_title, TextHelper.getString(context, R.string.ram_running_apps));
        holder.setText(R.id.tv_process_number, "" + selectedCount);
        holder.getView(R.id.layout_root).setOnClickListener(this::onSelectAllClick);
    }

    private void onSelectAllClick(View view){
        if (AdapterMessages.hasItems(processes)) {
            toggleSelectAll();
            AdapterMessages.sendSelectAll(activity, R.id.msg_app_ram_adapter_options, allSelected);
        }
    }

    @Override
    public void bindChildItem(GroupViewHolder holder, int group, int position) {

        final ProcessInfo process = processes.get(position);

        double memSpaceMb = new BigDecimal(process.getMemorySize()/1024d/1024d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        holder.getView(R.id.iv_select).setSelected(process.isSelected());
        holder.setText(R.id.tv_process_number, memSpaceMb + "MB");
        holder.setText(R.id.tv_name, process.getName());
        holder.setText(R.id.tv_packname, process.getPackageName());
        holder.setImage(R.id.iv_process_icon, process.getIcon());
        // Each listener captures the ProcessInfo for its own position.
        holder.getView(R.id.rl_process_child_item).setOnClickListener(v -> onChildClick(process, v));

    }

    private void onChildClick(ProcessInfo process, View item) {
        toggleSelection(process);
        AdapterMessages.sendSelection(activity, R.id.msg_app_ram_adapter_options, selectedPackages, processes);
    }

    /**
     * Flips only the item's flag; the header recount happens on the rebind that notifyDataChanged
     * causes.
     */
    public void toggleSelection(ProcessInfo process) {
        boolean selected = process.isSelected();
        process.setSelected(!selected);

        notifyDataChanged();
    }

    /**
     * Selects all unless every item is already selected, which clears them. selectedPackages is
     * cleared first and refilled only when selecting all.
     */
    public void toggleSelectAll(){

        selectedPackages.clear();

        // allSelected ends true if at least one item was unselected, so it names the state after
        // this call; onSelectAllClick then sends that value. An empty list leaves it false and
        // changes nothing.
        allSelected = false;
        for (int i = 0; i < processes.size(); i++) {
            if (!processes.get(i).isSelected()) {
                allSelected = true;
            }
        }
        if(allSelected){
            for (int i = 0; i < processes.size(); i++) {
                processes.get(i).setSelected(true);
                selectedPackages.add(processes.get(i).getPackageName());
            }
        } else {
            for (int i = 0; i < processes.size(); i++) {
                processes.get(i).setSelected(false);
            }
        }

        notifyDataChanged();

    }

    /**
     * Returns the adapter's own set, not a copy, so a later toggleSelectAll changes what callers
     * hold.
     */
    public HashSet<String> getSelectedPackages(){
        return selectedPackages;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public void bindFooter(GroupViewHolder holder, int group) {

    }

    @Override
    public boolean isHeaderEnabled(int group) {
        return true;
    }

    @Override
    public boolean isFooterEnabled(int group) {
        return true;
    }

    @Override
    public int getHeaderLayout(int group) {
        return R.layout.app_running_process_groups;
    }

    @Override
    public int getFooterLayout(int group) {
        return R.layout.app_common_footer_item;
    }

    @Override
    public int getChildLayout(int group) {
        return R.layout.app_running_process_groups_item;
    }
}
