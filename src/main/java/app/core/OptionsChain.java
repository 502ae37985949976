/*
 * Descriptor whose single chain method returns another OptionsChain.
 */
package app.core;

import java.util.ArrayList;

public interface OptionsChain extends CallableMemberDescriptor {
    OptionsChain chain(KotlinType kotlinType, ArrayList arrayList, KotlinType kotlinType2, Pair3 pair);
}
