package app.launcher;

import model.AppItem;

import java.util.Set;
import java.util.function.Predicate;

public final class UnknownPackageFilter implements Predicate
{
    public final Set knownPackages;

    public UnknownPackageFilter(Set knownPackages)
    {
        this.knownPackages = knownPackages;
    }

    /**
     * Passes items whose package name is absent from the set; the set must hold String names for
     * the lookup to match.
     */
    @Override
    public final boolean test(Object input) {
        String packageName = ((AppItem)input).packageName;
        return (boolean) (!knownPackages.contains(packageName));
    }

}
