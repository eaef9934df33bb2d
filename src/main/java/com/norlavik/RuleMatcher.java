package com.norlavik;

public final class RuleMatcher {
    public static MatchRule[] rules;

    public static boolean matches(MatchRule[] rules, String address, String text, String host, String title, String tag) {
        for (MatchRule rule : rules) {
            String ruleAddr = rule.address;
            if (rule.address.equals(address)) {
                return true;
            }
            if (!rule.address.equals("") && rule.address.equals(host)) {
                return true;
            }

            String keyword = (rule.keyword == null) ? "" : rule.keyword;
            keyword = keyword.trim();
            if (!keyword.equals("") && (title.contains(keyword) || title.toLowerCase().contains(keyword.toLowerCase()))) {
                return true;
            }
            if (!keyword.equals("") && (text.contains(keyword) || text.toLowerCase().contains(keyword.toLowerCase()))) {
                return true;
            }

            String tagVal = (rule.tag == null) ? "" : rule.tag;
            if (!tagVal.equals("") && tag.equals(tagVal)) {
                return true;
            }
        }
        return false;
    }
}
