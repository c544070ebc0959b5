/*
 * Sorts entities by a boolean field read by reflection. The direction comes from the owning
 * adapter's ascending flag, which is read on every comparison, so flipping that flag changes the
 * next sort without a new comparator.
 */
package app.adapter;

import db.entity.Entity;

import java.lang.reflect.Field;
import java.util.Comparator;

class BooleanFieldComparator implements Comparator<Entity>
{

    final ItemAdapter owner;

    final Field field;

    BooleanFieldComparator(ItemAdapter owner, Field field)
    {
        this.owner = owner;
        this.field = field;
    }

    @Override
    public int compare(Entity entity, Entity t1)
    {
        // Both values start true, so if reading the field fails the unread side counts as true.
        // When both reads fail, the pair compares equal.
        boolean value1 = true;
        boolean value2 = true;
        try
        {
            value1 = (Boolean)this.field.get(entity);
            value2 = (Boolean)this.field.get(t1);
        }
        catch(IllegalAccessException exception)
        {
            System.out.println("Microerror" + exception.toString());
        }
        // With ascending set, true comes before false; otherwise false comes first. A null
        // Boolean throws when unboxed.
        if(this.owner.ascending)
        {
            if(value1 == value2)
            {
                return 0;
            }
            // With ascending set, a true first value against a false second returns -1, and a
            // false first value against a true second returns 1.
            return (!value2)?-1:1;
        }
        else
        {
            if(value1 == value2)
            {
                return 0;
            }
            return (value2)?-1:1;
        }
    }
}
