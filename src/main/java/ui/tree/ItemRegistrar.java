/*
 * Adds one new aj.ListItem to the builder's items each time configure runs.
 */
package ui.tree;

import fj.AppsRepository;
import yi.ChannelListState;

public class ItemRegistrar implements AppsRepository.Listener, ChannelListState {
    @Override
    public void configure(AppsRepository.Builder builder) {
        aj.ListItem state = new aj.ListItem();
        // Each call appends another fresh instance, so repeated calls leave several entries.
        builder.items.add(state);
    }
}
