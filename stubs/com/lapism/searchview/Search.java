// Stand-in for lapism SearchView's Search (com.lapism.searchview): it holds the query listener OnQueryTextListener.
package com.lapism.searchview;

public interface Search {

    interface OnQueryTextListener {
        boolean onQueryTextSubmit(CharSequence query);

        void onQueryTextChange(CharSequence newText);
    }
}
