/*
 * Sorts entities by a Date field read by reflection, taking the direction from the owning
 * adapter's ascending flag on every call.
 */
package app.adapter;

import db.entity.Entity;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.Date;

class DateFieldComparator implements Comparator<Entity>
{

    final ItemAdapter owner;

    final Field field;

    DateFieldComparator(ItemAdapter owner, Field field)
    {
        this.owner = owner;
        this.field = field;
    }

    @Override
    public int compare(Entity entity, Entity t1)
    {
        Date dateU = new Date();
        Date dateD = new Date();
        try
        {
            dateU = ((Date)this.field.get(entity));
            dateD = ((Date)this.field.get(t1));
        }
        catch(IllegalAccessException exception)
        {
            System.out.println("Microerror" + exception.toString());
        }

        // A null date is treated as the epoch, so entities without a date sort as oldest: first
        // when ascending, last otherwise.
        if(dateU == null)
        {
            dateU = new Date(0);
        }
        if(dateD == null)
        {
            dateD = new Date(0);
        }

        // With ascending set the oldest comes first; otherwise the newest comes first.
        if(this.owner.ascending)
        {
            return dateU.compareTo(dateD);
        }
        else
        {
            return dateD.compareTo(dateU);
        }
    }
}
