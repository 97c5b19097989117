/*
 * Runs the memory scan screen: onShow asks the presenter to scan, and the presenter's answers come
 * back through handleEvent as numbered codes that fill the list, enable the boost button, show the
 * chosen size and add an advert view. The adapter built from the scan result holds the selection.
 * onClick reads that selection and the shown size text, hands both to MemoryBoostedActivity and
 * finishes this screen.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.MemoryBoostedActivity;
import com.pupu.cool.freeze2.R;

/**
 * Scan screen: the running apps to choose from, the size of the chosen ones and the boost
 * button, which is enabled while anything is chosen.
 */
public class MemoryScannedView extends BaseView<MemoryScannedPresenter> implements View.OnClickListener {

    private ListView listView;
    private TextView sizeText;
    private View boostButton;
    private ViewGroup advertContainer;
    private ProcessGroupAdapter adapter;

    public MemoryScannedView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.activity_memory_scanned, this);
    }

    @Override
    public void setContent(View contentView) {
        // These lookups need the layout that createView inflated into this view; the boost click
        // goes to onClick below.
        listView = contentView.findViewById(R.id.lv_processes);
        sizeText = contentView.findViewById(R.id.tv_selected_size);
        boostButton = contentView.findViewById(R.id.btn_boost);
        advertContainer = contentView.findViewById(R.id.advert_container);
        boostButton.setOnClickListener(this);
    }

    @Override
    public void onShow() {
        super.onShow();
        presenter.requestScan();
    }

    @Override
    public void handleEvent(int what, Object arg) {
        super.handleEvent(what, arg);

        switch (what) {
            case 1: {
                // Code 1: each scan result builds a fresh adapter that replaces the previous list
                // and its selection.
                adapter = new ProcessGroupAdapter(getActivity(), (MemoryScanResult) arg);
                listView.setAdapter(adapter);
                break;
            }
            case 2: {
                boostButton.setEnabled((Boolean) arg);
                break;
            }
            case 3: {
                // Code 3: the double is printed as it is, so 12.5 becomes 12.5MB, and onClick
                // passes this same text on.
                sizeText.setText(((SelectedSize) arg).getMb() + "MB");
                break;
            }
            case 4: {
                advertContainer.addView((View) arg);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Boosts the chosen apps on the result screen, which takes this one's place.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), MemoryBoostedActivity.class);
        intent.putExtra("selectmemorychooseset", adapter.getSelectedPackages());
        intent.putExtra("selectmemorysize", sizeText.getText().toString());
        getActivity().startActivityWithAnim(intent);
        getActivity().finish();
    }
}
