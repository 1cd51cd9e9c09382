package androidx.databinding;

/**
 * Written by hand in the form the data-binding compiler would generate it: it has no members, as
 * every binding adapter here is static.
 */
public interface DataBindingComponent {
}
