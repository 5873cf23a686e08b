package trust;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Trusted signing keys, each a Base64 public key: cache maps a key to the packages it may sign,
 * the secondary and third-party sets list further trusted keys. No key list is part of this tree,
 * so every collection starts empty and no signature counts as trusted.
 */
public final class AWSet {

    public static final AWSet INSTANCE = new AWSet();

    private final Map<String, List<String>> cache = new HashMap<>();

    private final Set<String> secondarySet = new HashSet<>();

    private final Set<String> thirdPartySet = new HashSet<>();

    private AWSet() {
    }

    public Map<String, List<String>> getCache() {
        return cache;
    }

    public Set<String> getSecondarySet() {
        return secondarySet;
    }

    public Set<String> getThirdPartySet() {
        return thirdPartySet;
    }
}
