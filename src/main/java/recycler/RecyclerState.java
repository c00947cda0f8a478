package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** The state of a RecyclerView pass (its item count), RecyclerView.State. */
public class RecyclerState extends RecyclerView.State {
}
