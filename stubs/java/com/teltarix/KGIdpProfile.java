// Stand-in for the Kakao game SDK: the identity-provider profile of a player, values read from the stand-in's JSON file.
package com.teltarix;

import java.util.Map;

/**
 * Profile of a player at one identity provider. The value map holds at least "playerId", "uuid",
 * "nickname" and "thumbnailImageUrl".
 */
public class KGIdpProfile {

    /**
     * Identity providers. Other is known to the SDK but has no mapping in the game code.
     */
    public enum KGIdpCode {
        Kakao, Facebook, Google, Guest, Other
    }

    private final KGIdpCode idpCode;
    final Map<String, Object> values;

    KGIdpProfile(KGIdpCode idpCode, Map<String, Object> values) {
        this.idpCode = idpCode;
        this.values = values;
    }

    public KGIdpCode getIdpCode() {
        return idpCode;
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public Object get(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return idpCode + values.toString();
    }
}
