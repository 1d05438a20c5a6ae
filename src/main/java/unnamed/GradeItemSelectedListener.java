package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.example.dezhiwkc.user.Change_Grade_Activity;

/**
 * The spinner keeps the choice and the save reads it, so nothing is done here.
 */
public class GradeItemSelectedListener implements AdapterView.OnItemSelectedListener {
	public GradeItemSelectedListener(Change_Grade_Activity change_Grade_Activity) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
