package com.veltazo.office.uxcontrol.fragment.sheet.conditionalformat;

/**
 * Marks a conditional-format page that lists one group of rules.
 */
public interface CFRuleTypeGroup {
}
