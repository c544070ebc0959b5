/*
 * Pairs a flag with an entity, so findCached can report a miss (found false, entity null)
 * separately from a hit.
 */
package db.entity;

public class CacheResult {
    private Entity entity;
    private boolean found = false;

    public CacheResult() {
    }

    public Entity getEntity() {
        return this.entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    public boolean isFound() {
        return this.found;
    }
}
