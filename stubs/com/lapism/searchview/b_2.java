// Stand-in for lapism SearchView's Search (com.lapism.searchview) under its written name b_2: it holds the query
// listener e_2 (Search.OnQueryTextListener).
package com.lapism.searchview;

public interface b_2 {

    interface e_2 {
        boolean onQueryTextSubmit(CharSequence query);

        void onQueryTextChange(CharSequence newText);
    }
}
